package unnamed;

import android.widget.CompoundButton;

/**
 * Twelve shortcut checkboxes and the settings they mirror: TaskRunner 18 checks each box as the
 * setting of the same index says (on the UI thread, after the settings are read). What each box
 * stands for and how the settings are read and saved show in no file.
 */
public class ShortcutSaveTask {
    public CompoundButton checkbox0;
    public CompoundButton checkbox1;
    public CompoundButton checkbox2;
    public CompoundButton checkbox3;
    public CompoundButton checkbox4;
    public CompoundButton checkbox5;
    public CompoundButton checkbox6;
    public CompoundButton checkbox7;
    public CompoundButton checkbox8;
    public CompoundButton checkbox9;
    public CompoundButton checkbox10;
    public CompoundButton checkbox11;
    public Settings settings;

    /** The twelve options the boxes show. */
    public static class Settings {
        public boolean option0;
        public boolean option1;
        public boolean option2;
        public boolean option3;
        public boolean option4;
        public boolean option5;
        public boolean option6;
        public boolean option7;
        public boolean option8;
        public boolean option9;
        public boolean option10;
        public boolean option11;
    }
}
