package app.viewid;

import java.util.Objects;

/**
 * Two view ids are equal when their names and tags are; a null tag equals only a null tag.
 */
final class ViewIdSupport {
    static boolean isEqual(ViewId view, Object other) {
        if (view == other) {
            return true;
        }
        if (!(other instanceof ViewId)) {
            return false;
        }
        ViewId that = (ViewId) other;
        return view.name.equals(that.name) && Objects.equals(view.tag, that.tag);
    }

    static int hash(ViewId view) {
        return view.name.hashCode() * 31 + Objects.hashCode(view.tag);
    }

    static String format(ViewId view) {
        return "ViewId{name='" + view.name + "', tag='" + view.tag + "'}";
    }
}
