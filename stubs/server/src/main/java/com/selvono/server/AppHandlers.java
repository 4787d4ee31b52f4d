/*
 * Replacement of the app's backend: the app-wide paths (update check, share content), answered
 * from the release and share records in the Store.
 */
package com.selvono.server;

import com.selvono.server.BackendServer.Reply;
import com.selvono.server.BackendServer.Request;
import com.selvono.server.Store.Release;
import com.selvono.server.Store.Share;

import static com.selvono.server.BackendServer.Reply.map;

final class AppHandlers {

    private AppHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/api/v1/App/CheckUpdate", AppHandlers::checkUpdate);
        s.route("/api/v1/common/GetShareContent", AppHandlers::shareContent);
    }

    /** Update is 0 when the caller's version (User-Agent "TSQ_Android_Ver.<name>") is current, else 1, or 2 if forced. */
    private static Reply checkUpdate(Request r) {
        String agent = r.exchange.getRequestHeaders().getFirst("User-Agent");
        int at = agent == null ? -1 : agent.lastIndexOf("Ver.");
        String version = at < 0 ? "0" : agent.substring(at + 4);
        Release release = r.store.release;
        int update = newer(release.version(), version) ? (release.forced() ? 2 : 1) : 0;
        return Reply.ok(map("Version", release.version(), "UpdateUrl", release.url(),
                "ChangeLog", release.changeLog(), "Update", update));
    }

    /** Compares dotted versions part by part as numbers; a part that is not a number counts as 0. */
    static boolean newer(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? part(a[i]) : 0;
            int y = i < b.length ? part(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int part(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply shareContent(Request r) {
        Share share = r.store.share;
        return Reply.ok(map("ShareContent", share.content(), "DownloadUrl", share.downloadUrl(), "Logo", share.logo()));
    }
}
