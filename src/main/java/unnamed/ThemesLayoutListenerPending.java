package unnamed;

// ThemesLayoutListener's kind 0, moved here verbatim: it needs the first-commit ThemesActivity's
// static layoutMode and relayout(header, content), which the built ThemesActivity (written in its
// stead) does not have. Move it back once they are there; delete this file once it is empty.
// This file is on the pom's exclusion list.
final class ThemesLayoutListenerPending {
    void onGlobalLayout(byte kind, Object target) {
        switch (kind) {
            case 0:
                ThemesActivity activity = (ThemesActivity) target;
                int i = ThemesActivity.layoutMode;
                ThemesActivity.relayout(activity.header, activity.content);
                return;
        }
    }
}
