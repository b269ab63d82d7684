// Stand-in for the app's backend, which can't be had here: the answer envelope.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * {"code":int,"msg":String,"data":...,"total":int}; total is a page count.
 */
public class Reply {
    public final int code;
    public final String msg;
    public final Object data;
    public final int total;

    public Reply(int code, String msg, Object data, int total) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.total = total;
    }

    public static Reply ok(Object data) {
        return new Reply(Codes.OK, "成功", data, 0);
    }

    public static Reply of(int code, String msg, Object data) {
        return new Reply(code, msg, data, 0);
    }

    /**
     * One page (1-based) of all, with total = ceil(all.size() / num); never a null list.
     */
    public static Reply page(List<?> all, int page, int num) {
        num = num > 0 ? num : 10;
        int from = Math.min(Math.max(page - 1, 0) * num, all.size());
        List<Object> items = new ArrayList<>(all.subList(from, Math.min(from + num, all.size())));
        return new Reply(Codes.OK, "成功", items, (all.size() + num - 1) / num);
    }
}
