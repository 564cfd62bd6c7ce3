package unnamed;

import java.util.function.Consumer;

/** The name typed in a list tool's prompt; kind 0 makes a new shopping list and selects it. */
public final class NewListListener implements Consumer<String> {
    public final ShoppingListView view;
    public final byte kind;

    public NewListListener(ShoppingListView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(String name) {
        switch (kind) {
            case 0:
                org.json.JSONObject list = ShoppingListView.createList(name);
                view.lists.put(list);
                view.prefs.edit().putLong("list", list.optLong("id")).apply();
                view.save();
                view.refresh();
                return;
        }
    }
}
