/*
 * Maps a string, or a single char, to an int position.
 */
package com.selvono.android.common.model.callback;

public interface CharIndexApi {

	int positionOf(String source);

	int positionOfLetter(char source);

}
