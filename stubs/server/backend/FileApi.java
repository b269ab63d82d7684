// Stand-in for the app's backend, which can't be had here: the upload target of UploadService and the VOD stand-in.
package backend;

import java.util.Map;

/**
 * POST /file/upload (multipart, part "file") stores the bytes and answers their absolute URL; Server serves GET /files/<name>.
 */
public class FileApi {
    static void register(Map<String, Server.Handler> routes) {
        routes.put("/file/upload", FileApi::upload);
    }

    static Object upload(Request r) {
        Request.Part file = r.part("file");
        if (file == null || file.bytes.length == 0) {
            throw ApiError.fail("请选择文件");
        }
        // The extension is kept, so the file is served with its content type.
        int dot = file.filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : file.filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String name = Store.token() + ext;
        r.store.files.put(name, file.bytes);
        return r.url + "files/" + name;
    }
}
