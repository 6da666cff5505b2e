package backend;

import com.google.gson.JsonElement;

/** Test helper: makes one path of the stand-in answer with a page that is not JSON, as a failing server does. */
public final class NotJson {

    /** Until the returned handle is closed, the path answers an error page. */
    public static AutoCloseable answer(String path) {
        Route before = StandInServer.PATHS.get(path);
        StandInServer.add(path, (route, q) -> new JsonElement() {
            @Override
            public JsonElement deepCopy() {
                return this;
            }

            @Override
            public String toString() {
                return "<html><body>Server Error</body></html>";
            }
        }, null);
        return () -> StandInServer.PATHS.put(path, before);
    }
}
