// Stand-in for rubikstudio.library.model.LuckyItem (library "LuckyWheel", not served on Maven
// Central): one sector of the wheel. Only the fields the app sets.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int icon;
    public int color;
}
