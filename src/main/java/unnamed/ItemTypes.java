package unnamed;

/** Names of the dock item types (DockItem2.type): a spoken label and a short key for logs. */
public final class ItemTypes {
    public static String label(int type) {
        switch (type) {
            case 1: return "Phone";
            case 2: return "Messages";
            case 3: return "Browser";
            case 4: return "Camera";
            case 5: return "Files";
            case 8: return "Folder";
            default: return "App";
        }
    }

    public static String name(int type) {
        switch (type) {
            case 1: return "phone";
            case 2: return "sms";
            case 3: return "browser";
            case 4: return "camera";
            case 5: return "files";
            case 6: return "app";
            case 8: return "folder";
            default: return "type" + type;
        }
    }
}
