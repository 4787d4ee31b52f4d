/*
 * Replacement for the opensource.jpinyin.PinyinHelper that the app names: hands on to the served
 * jpinyin library (com.github.stuxuhai.jpinyin).
 */
package opensource.jpinyin;

import com.github.stuxuhai.jpinyin.PinyinFormat;

public final class PinyinHelper {

    private PinyinHelper() {
    }

    /** The first letter of each syllable's pinyin, for example "张三" gives "zs". */
    public static String getShortPinyin(String str) {
        return com.github.stuxuhai.jpinyin.PinyinHelper.getShortPinyin(str);
    }
}
