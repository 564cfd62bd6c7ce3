/*
 * Keeps flashcard decks in a JSON file and the page's view state in shared preferences, and draws
 * one of four screens into a single container: the deck list, a deck, the card editor or a study
 * session. The constructor loads both stores, then `render()` picks the screen; each action
 * changes the fields, persists them through `saveDecks()` and/or `savePrefs()`, then calls
 * `render()` again. Study scheduling uses Leitner boxes 1 to 5 with due dates counted in local day
 * numbers from `todayEpoch()`. During a session, `queue` holds the ids still to answer, with its
 * head as the shown card. CSV import and export run through document results that arrive in
 * `onResult` with request codes 0x1069 and 0x106a.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.textfield.TextInputLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the tool activity; every screen is rebuilt from the fields below, so those fields are
 * the whole state a maintainer must keep consistent.
 */
public final class FlashcardsPage extends ToolPage
{

    /**
     * Days until a card is due again, indexed by box number; boxes run 1 to 5, so index 0 is never
     * used for scheduling. Moving a card into box 3, for example, makes it due two days after
     * today.
     */
    public static final int[] BOX_INTERVALS = { 0, 1, 2, 4, 8, 16 };
    /**
     * Dot and bar colours, indexed by box minus one, so box 1 uses the first entry and box 5 the
     * last.
     */
    public static final int[] BOX_COLORS = { 0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff7cb342, 0xff43a047 };
    /**
     * All decks with their cards; filled once in the constructor and written back as a whole by
     * `saveDecks()`.
     */
    public final ArrayList<FlashDeck> decks = new ArrayList<>();
    /**
     * Holds the screen, the selected deck and card, the session queue and counts, the flip side,
     * the practice flag and the editor drafts, so a recreated page resumes where it was.
     */
    public final SharedPreferences prefs;
    public final File decksFile;
    /**
     * Any value other than 1, 2 or 3 falls to the deck list in `render()`.
     */
    public int screen; // 0 decks, 1 deck, 2 card editor, 3 study
    /**
     * Id of the selected deck; when no deck has this id, `currentDeck()` returns null and the
     * deck, editor and study screens fall back to the list.
     */
    public long deckId;
    /**
     * Card open in the editor; 0 means a new card.
     */
    public long cardId;
    /**
     * Initial text of the new-deck name field on the deck list.
     */
    public String draftDeck = "";
    /**
     * Initial front text of the editor; `editCard` sets it and `saveCard` clears it, and both
     * write it to prefs themselves because `savePrefs()` does not.
     */
    public String draftFront = "";
    public String draftBack = "";
    /**
     * Card ids left in the current session, in the order shown; a wrong answer appends the id
     * again at the tail. Stored in prefs as a comma-joined string.
     */
    public ArrayList<Long> queue = new ArrayList<>();
    /**
     * Answers given in this session; with `wrongCount` and the queue size it gives the progress
     * total.
     */
    public int rightCount;
    public int wrongCount;
    /**
     * True while the back of the card is showing; it chooses which buttons `updateFlipViews`
     * shows.
     */
    public boolean flipped;
    /**
     * Stored under the key "cram"; while set, answers only count and never change a card's box or
     * due day.
     */
    public boolean practiceMode;
    /**
     * Cleared and refilled by every `render()`.
     */
    public final FrameLayout container;
    /**
     * Only enabled off the deck list, so back on the list is left to the activity.
     */
    public final OnBackPressedCallback callback;

    /**
     * Loads decks from disk, then view state from prefs, then builds the container and back
     * handling and draws the first screen; `render()` needs `container` and `callback`, so it has
     * to run last.
     */
    public FlashcardsPage(ToolActivity context)
    {
        super(context);
        prefs = context.getSharedPreferences("app_flashcards", Context.MODE_PRIVATE);
        // The directory is created here so the temporary file written by `saveDecks()` always has
        // a parent.
        File dir = new File(context.getFilesDir(), "apps/flashcards");
        dir.mkdirs();
        decksFile = new File(dir, "decks.json");
        decks.clear();
        // Without a file the page starts with no decks.
        if (decksFile.exists())
        {
            try
            {
                String raw = new String(Files.readAllBytes(decksFile.toPath()), StandardCharsets.UTF_8);
                JSONArray arr = new JSONArray(raw);
                for (int i = 0; i < arr.length(); i++)
                {
                    JSONObject d = arr.getJSONObject(i);
                    FlashDeck deck = new FlashDeck();
                    deck.id = d.getLong("id");
                    deck.name = d.optString("name");
                    // Decks stored without the flag shuffle by default.
                    deck.shuffle = d.optBoolean("shuffle", true);
                    JSONArray cs = d.optJSONArray("cards");
                    // A deck stored without a "cards" array loads with no cards.
                    for (int j = 0; cs != null && j < cs.length(); j++)
                    {
                        JSONObject c = cs.getJSONObject(j);
                        FlashCard card = new FlashCard();
                        card.id = c.getLong("id");
                        card.front = c.optString("f");
                        card.back = c.optString("b");
                        // Clamps the stored box into 1 to 5 so `BOX_INTERVALS[box]` and
                        // `BOX_COLORS[box - 1]` stay in range; a stored 9 becomes 5 and a stored 0
                        // becomes 1.
                        card.box = Math.max(1, Math.min(5, c.optInt("box", 1)));
                        // A missing due day reads as 0, which is earlier than any today, so the
                        // card counts as due.
                        card.due = c.optLong("due", 0);
                        deck.cards.add(card);
                    }
                    decks.add(deck);
                }
            }
            catch (IOException | JSONException ignored)
            {
                // A read or parse error drops any decks read before it, so the page starts with an
                // empty list.
                decks.clear();
            }
        }
        // Restores the view state last written by `savePrefs()` and the draft setters.
        screen = prefs.getInt("screen", 0);
        deckId = prefs.getLong("deck", 0);
        cardId = prefs.getLong("card", 0);
        draftDeck = prefs.getString("draftDeck", "");
        draftFront = prefs.getString("draftFront", "");
        draftBack = prefs.getString("draftBack", "");
        rightCount = prefs.getInt("right", 0);
        wrongCount = prefs.getInt("wrong", 0);
        flipped = prefs.getBoolean("flipped", false);
        practiceMode = prefs.getBoolean("cram", false);
        String q = prefs.getString("queue", "");
        // Rebuilds the queue from the stored string: "12,15,7" gives [12, 15, 7]; empty parts and
        // parts that are not numbers are skipped.
        for (String part : q.split(","))
        {
            if (!part.isEmpty())
            {
                try
                {
                    queue.add(Long.parseLong(part));
                }
                catch (NumberFormatException ignored)
                {
                }
            }
        }
        // A saved deck id that no longer matches a deck sends the page back to the list.
        if (screen != 0 && currentDeck() == null) screen = 0;
        container = new FrameLayout(context);
        addView(container);
        // Created disabled; `render()` turns it on for every screen but the list.
        callback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // Back from a deck goes to the deck list, from the editor or a session to the deck.
                setScreen(screen == 1 ? 0 : 1);
            }
        };
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(), callback);
        render();
    }

    /**
     * Receives document results: 0x1069 is the CSV file picked by the deck's import row, 0x106a is
     * the file created by its export row. Both act on the current deck and do nothing when no
     * document came back.
     */
    @Override
    public final void onResult(int requestCode, List<Uri> uris)
    {
        FlashDeck deck = currentDeck();
        if (uris.isEmpty() || deck == null) return;
        ArrayList<FlashCard> cards = deck.cards;
        Context ctx = getContext();
        if (requestCode == 0x1069)
        {
            int added = 0;
            try (InputStream in = ctx.getContentResolver().openInputStream(uris.get(0)))
            {
                // `openInputStream` can return null; that case is routed to the same failure toast
                // as an I/O error.
                if (in == null) throw new IOException("no stream");
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                ArrayList<String[]> rows = readCsvRows(r);
                // Ids are handed out upward from one `nextCardId()` call, so a whole import needs
                // a single scan of the decks.
                long id = nextCardId();
                long today = todayEpoch();
                for (String[] col : rows)
                {
                    // At most 5000 cards are added per import; later rows are ignored.
                    if (added >= 5000) break;
                    // Rows with fewer than two columns or a blank front or back are skipped;
                    // columns after the second are ignored.
                    if (col.length < 2 || col[0].trim().isEmpty() || col[1].trim().isEmpty()) continue;
                    // A "front,back" header, in any letter case, is only skipped before the first
                    // card is added, so the same pair later in the file becomes a card.
                    if (added == 0 && col[0].trim().equalsIgnoreCase("front") && col[1].trim().equalsIgnoreCase("back"))
                        continue; // header row
                    FlashCard card = new FlashCard();
                    card.id = id++;
                    card.front = col[0].trim();
                    card.back = col[1].trim();
                    // Imported cards are due today, so they join the next due session.
                    card.due = today;
                    cards.add(card);
                    added++;
                }
            }
            catch (IOException | SecurityException e)
            {
                LayoutFactory2.toast(ctx, getText(new Object[0], R.string.ap_flash_import_failed));
                return;
            }
            // Saves once after the loop rather than per card, then reports how many rows became
            // cards.
            saveDecks();
            LayoutFactory2.toast(ctx, getText(new Object[]{added}, R.string.ap_flash_imported));
            render();
        }
        else if (requestCode == 0x106a)
        {
            // Starts with the same header that the import check skips, so an exported file imports
            // back without an extra card.
            StringBuilder sb = new StringBuilder("front,back\n");
            for (FlashCard c : cards)
            {
                sb.append(csvEscape(c.front)).append(',').append(csvEscape(c.back)).append('\n');
            }
            // Mode "w" writes over the chosen document.
            try (OutputStream out = ctx.getContentResolver().openOutputStream(uris.get(0), "w"))
            {
                if (out == null) throw new IOException("no stream");
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                LayoutFactory2.toast(ctx, getText(new Object[]{cards.size()}, R.string.ap_flash_exported));
            }
            catch (IOException | SecurityException e)
            {
                LayoutFactory2.toast(ctx, getText(new Object[0], R.string.ap_flash_export_failed));
                return;
            }
        }
    }

    /**
     * Quotes a field only when it holds a comma, quote, line feed or carriage return, doubling
     * inner quotes; a"b becomes "a""b", while plain text passes unchanged.
     */
    public static String csvEscape(String s)
    {
        if (s.contains(",") || s.contains("\"") || s.contains("\n") || s.contains("\r"))
            return "\"" + s.replace("\"", "\"\"") + "\"";
        return s;
    }

    /**
     * Reads the whole text, picks the delimiter from its first line, then splits it into rows with
     * a quote-aware state machine; returns one string array per line, and the arrays can differ in
     * length.
     */
    public static ArrayList<String[]> readCsvRows(BufferedReader r) throws IOException
    {
        StringBuilder all = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        // `read` returns -1 at the end of input, which stops the loop.
        while ((n = r.read(buf)) > 0)
        {
            all.append(buf, 0, n);
            // Input is cut off after about four million characters; whatever follows is never
            // parsed.
            if (all.length() > 4_000_000) break;
        }
        String text = all.toString();
        // A leading byte order mark is dropped so it does not become part of the first field.
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        // Delimiter detection on the first line.
        int firstNl = text.indexOf('\n');
        String firstLine = firstNl < 0 ? text : text.substring(0, firstNl);
        int delim = ',';
        // Comma wins over semicolon and semicolon over tab: "a;b" splits on ';', "a\tb" on tab,
        // and a line with none of them keeps the comma, giving one-column rows.
        if (firstLine.indexOf(',') >= 0) delim = ',';
        else if (firstLine.indexOf(';') >= 0) delim = ';';
        else if (firstLine.indexOf('\t') >= 0) delim = '\t';
        ArrayList<String[]> rows = new ArrayList<>();
        ArrayList<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Inside quotes, delimiters and line breaks are kept as text; a doubled quote adds one
            // literal quote and a single quote ends the quoted part.
            if (quoted)
            {
                if (c == '"')
                {
                    if (i + 1 < text.length()
                            && text.charAt(i + 1) == '"')
                    {
                        field.append('"');
                        i++;
                    }
                    else
                    {
                        quoted = false;
                    }
                }
                else
                {
                    field.append(c);
                }
            }
            else if (c == '"' && field.length() == 0)
            {
                quoted = true;
            }
            else if (c == delim)
            {
                fields.add(field.toString());
                field.setLength(0);
            }
            else if (c == '\n' || c == '\r')
            {
                // CRLF counts as one line break and a lone CR ends a row too, so files from any
                // platform split the same way.
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                fields.add(field.toString());
                field.setLength(0);
                // A blank line gives a row with one empty field, which the importer skips for
                // having fewer than two columns.
                rows.add(fields.toArray(new String[0]));
                fields.clear();
            }
            else
            {
                field.append(c);
            }
        }
        // Adds the last row when the text does not end with a line break.
        if (field.length() > 0 || !fields.isEmpty())
        {
            fields.add(field.toString());
            rows.add(fields.toArray(new String[0]));
        }
        return rows;
    }

    /**
     * Records the answer for the head of the queue; callers pass the card shown, which is the
     * head. A right answer moves the card up one box (at most 5) and sets its due day from the new
     * box: box 2 goes to box 3, due in 2 days; box 5 stays at 5, due in 16. A wrong answer resets
     * it to box 1, due today, and appends it to the queue so it comes back later in the same
     * session.
     */
    public final void answerCard(FlashCard c, boolean right)
    {
        queue.remove(0);
        if (right)
        {
            rightCount++;
            if (!practiceMode)
            {
                c.box = Math.min(5, c.box + 1);
                c.due = todayEpoch() + BOX_INTERVALS[c.box];
            }
        }
        else
        {
            wrongCount++;
            if (!practiceMode)
            {
                // Leitner reset: unknown cards go back to box 1 and are due today.
                c.box = 1;
                c.due = todayEpoch();
            }
            // Re-queued even in practice mode, so every card needs a right answer before the
            // session ends.
            queue.add(c.id);
        }
        // Decks are saved for the new box and due day, and prefs for the shortened queue, counts
        // and front side, before the next card is drawn.
        saveDecks();
        flipped = false;
        savePrefs();
        render();
    }

    /**
     * Linear search by `deckId`; null when no deck matches.
     */
    public final FlashDeck currentDeck()
    {
        for (FlashDeck d : decks)
        {
            if (d.id == deckId) return d;
        }
        return null;
    }

    /**
     * Linear search of one deck; null when the id is not in it.
     */
    public static FlashCard findCard(FlashDeck d, long id)
    {
        for (FlashCard c : d.cards)
        {
            if (c.id == id) return c;
        }
        return null;
    }

    /**
     * Turns the card a quarter turn, swaps the side at the edge-on point and turns it back, 140 ms
     * each way. Taps while it is turned or animating are ignored, so one flip cannot start inside
     * another.
     */
    public final void flipCard(FrameLayout card, Runnable update, LinearLayout buttons)
    {
        if (card.getAnimation() != null || card.getRotationY() != 0f) return;
        // The target side is fixed at the start, so the end callback sets it rather than toggling
        // `flipped` a second time.
        final boolean toBack = !flipped;
        card.animate().rotationY(90f).setDuration(140).setListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Edge-on: switch the side, then turn the rest of the way from the other edge.
                card.animate().setListener(null);
                flipped = toBack;
                savePrefs();
                update.run();
                updateFlipViews(buttons);
                // Jumping to -90 degrees makes the second turn continue from the other edge
                // instead of unwinding the first.
                card.setRotationY(-90f);
                card.animate().rotationY(0f).setDuration(140).start();
            }
        }).start();
    }

    /* ---------------- navigation & persistence ---------------- */
    public final void setScreen(int s)
    {
        screen = s;
        savePrefs();
        render();
    }

    /**
     * Writes everything except the drafts; the queue goes in as comma-joined ids, the form the
     * constructor parses back.
     */
    public final void savePrefs()
    {
        StringBuilder q = new StringBuilder();
        for (long id : queue)
        {
            if (q.length() > 0) q.append(',');
            q.append(id);
        }
        prefs.edit().putInt("screen", screen).putLong("deck", deckId).putLong("card", cardId).putString("queue", q.toString()).putInt("right", rightCount).putInt("wrong", wrongCount).putBoolean("flipped", flipped).putBoolean("cram", practiceMode).apply();
    }

    /**
     * Serialises every deck in the same field names the constructor reads ("f", "b", "box",
     * "due"), writes the text to a ".tmp" sibling and renames it over the decks file, so a failed
     * write leaves the old file in place.
     */
    public final void saveDecks()
    {
        JSONArray arr = new JSONArray();
        try
        {
            for (FlashDeck d : decks)
            {
                JSONObject o = new JSONObject();
                o.put("id", d.id);
                o.put("name", d.name);
                o.put("shuffle", d.shuffle);
                JSONArray cs = new JSONArray();
                for (FlashCard c : d.cards)
                {
                    JSONObject co = new JSONObject();
                    co.put("id", c.id);
                    co.put("f", c.front);
                    co.put("b", c.back);
                    co.put("box", c.box);
                    co.put("due", c.due);
                    cs.put(co);
                }
                o.put("cards", cs);
                arr.put(o);
            }
        }
        catch (JSONException e)
        {
            return;
        }
        File tmp = new File(decksFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp))
        {
            out.write(arr.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            return;
        }
        tmp.renameTo(decksFile);
    }

    /**
     * Returns a value greater than every deck id and card id and no less than the current time in
     * milliseconds; with the clock at 1000 and a highest id of 1500 it returns 1501. Ids stay
     * unique across all decks.
     */
    public final long nextCardId()
    {
        long id = System.currentTimeMillis();
        for (FlashDeck d : decks)
        {
            id = Math.max(id, d.id + 1);
            for (FlashCard c : d.cards) id = Math.max(id, c.id + 1);
        }
        return id;
    }

    /**
     * Local day number: the zone offset at this moment (daylight saving included) is added to UTC
     * milliseconds before dividing by 86,400,000. At 23:30 UTC in a UTC+2 zone it is 01:30 local,
     * which counts as the next day.
     */
    public static long todayEpoch()
    {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        long offset = cal.getTimeZone().getOffset(now);
        return (now + offset) / 86400000L;
    }

    /**
     * Counts cards due today or earlier, so overdue cards are included.
     */
    public static int countDue(FlashDeck d)
    {
        long today = todayEpoch();
        int n = 0;
        for (FlashCard c : d.cards)
            if (c.due <= today) n++;
        return n;
    }

    /* ---------------- render ---------------- */
    public final LinearLayout newScrollPage()
    {
        ScrollView sv = new ScrollView(getContext());
        sv.setFillViewport(true);
        LinearLayout root = LayoutFactory2.verticalLayout(getContext());
        root.setPadding(dp(16), dp(4), dp(16), dp(24));
        sv.addView(root);
        container.addView(sv);
        return root;
    }

    /**
     * Redraws the whole current screen from the fields; it does not keep views between calls.
     */
    public final void render()
    {
        callback.setEnabled(screen != 0);
        container.removeAllViews();
        switch (screen)
        {
            case 1:
                renderDeck();
                break;
            case 2:
                renderEditCard();
                break;
            case 3:
                renderStudy();
                break;
            default:
                renderDecks();
        }
    }

    /**
     * Resolves a string resource, formatting it with args.
     */
    public final String getText(Object[] args, int res)
    {
        return getContext().getString(res, args);
    }

    /**
     * Deck list: a row to add a deck, then a tile per deck with its card and due counts and a box
     * bar; tapping a tile selects that deck and opens it.
     */
    private void renderDecks()
    {
        Context ctx = getContext();
        LinearLayout root = newScrollPage();

        LinearLayout add = LayoutFactory2.horizontalLayout(ctx);
        // The name field starts with `draftDeck`.
        EditText name = LayoutFactory2.editText(ctx, getText(new Object[0], R.string.ap_flash_new_deck_hint), draftDeck, false, new TextChangeListener(this, (byte) 1));
        add.addView(name, LayoutFactory2.weightParams(1f));
        TextView addBtn = TextViewFactory.button(ctx, getText(new Object[0], R.string.ap_flash_add), new ClickActionListener(this, name, (byte) 16));
        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(-2, dp(48));
        ap.setMarginStart(dp(8));
        add.addView(addBtn, ap);
        add.setPadding(0, dp(8), 0, dp(8));
        root.addView(add);

        if (decks.isEmpty())
        {
            root.addView(LayoutFactory2.emptyState(ctx, getText(new Object[0], R.string.ap_flash_empty), getText(new Object[0], R.string.ap_flash_empty_hint)));
            return;
        }
        root.addView(TextViewFactory.header(ctx, getText(new Object[0], R.string.ap_flash_decks)));
        // Screens at least 560 dp wide show decks in two columns.
        boolean two = getResources().getConfiguration().screenWidthDp >= 560;
        LinearLayout row = null;
        for (int i = 0; i < decks.size(); i++)
        {
            FlashDeck d = decks.get(i);
            // In one column every deck starts a new row; in two columns only the even indices do,
            // so decks 0 and 1 share a row.
            if (!two || i % 2 == 0)
            {
                row = LayoutFactory2.horizontalLayout(ctx);
                row.setGravity(Gravity.TOP);
                root.addView(row);
            }
            LinearLayout tile = TextViewFactory.card(ctx);
            tile.setPadding(dp(16), dp(14), dp(16), dp(14));
            TextView title = TextViewFactory.text(ctx, 17, R.color.tg_text_primary, true);
            title.setText(d.name);
            tile.addView(title);
            TextView info = TextViewFactory.text(ctx, 13, R.color.tg_text_secondary, false);
            int due = countDue(d);
            info.setText(getText(new Object[]{d.cards.size(), due}, R.string.ap_flash_deck_info));
            info.setPadding(0, dp(2), 0, dp(8));
            tile.addView(info);
            tile.addView(new BoxBarView(ctx, d), new LinearLayout.LayoutParams(-1, dp(8)));
            tile.setOnClickListener(v -> { deckId = d.id; setScreen(1); });
            ViewGroup.MarginLayoutParams tp = LayoutFactory2.weightParams(1f);
            // Inner margins are only set between the two columns: the left tile gets 6 dp at its
            // end and the right tile 6 dp at its start, giving a 12 dp gap.
            tp.setMargins(two && i % 2 == 1 ? dp(6) : 0, dp(6), two && i % 2 == 0 ? dp(6) : 0, dp(6));
            row.addView(tile, tp);
        }
        // With an odd count, a blank view fills the last row so the final tile keeps half the
        // width.
        if (two && decks.size() % 2 == 1)
        {
            row.addView(new View(ctx), LayoutFactory2.weightParams(1f));
        }
    }

    /**
     * Deck screen: a header with stats, box bar and actions, a group of setting rows, then the
     * card list; tapping a card opens it in the editor.
     */
    private void renderDeck()
    {
        Context ctx = getContext();
        FlashDeck deck = currentDeck();
        // A deck that no longer exists sends the page back to the list; `setScreen` redraws by
        // itself, so this method returns at once.
        if (deck == null)
        {
            setScreen(0);
            return;
        }
        final ArrayList<FlashCard> list = deck.cards;
        LinearLayout root = newScrollPage();

        LinearLayout head = TextViewFactory.card(ctx);
        head.setPadding(dp(16), dp(14), dp(16), dp(14));
        TextView title = TextViewFactory.text(ctx, 20, R.color.tg_text_primary, true);
        title.setText(deck.name);
        head.addView(title);
        int due = countDue(deck);
        int mature = 0;
        // Cards counted here are those in the top box, box 5.
        for (FlashCard c : list) if (c.box == BOX_INTERVALS.length - 1) mature++;
        TextView stats = TextViewFactory.text(ctx, 14, R.color.tg_text_secondary, false);
        stats.setText(getText(new Object[]{list.size(), due, mature}, R.string.ap_flash_deck_stats));
        stats.setPadding(0, dp(4), 0, dp(10));
        head.addView(stats);
        if (!list.isEmpty())
        {
            head.addView(new BoxBarView(ctx, deck), new LinearLayout.LayoutParams(-1, dp(10)));
            TextView legend = TextViewFactory.text(ctx, 12, R.color.tg_text_secondary, false);
            legend.setText(R.string.ap_flash_boxes_legend);
            legend.setPadding(0, dp(6), 0, 0);
            head.addView(legend);
        }
        LinearLayout actions = LayoutFactory2.horizontalLayout(ctx);
        actions.setPadding(0, dp(12), 0, 0);
        // The label shows the due count, or a study-all text when nothing is due.
        TextView study = LayoutFactory2.primaryButton(ctx, due > 0 ? getText(new Object[]{due}, R.string.ap_flash_study_due) : getText(new Object[0], R.string.ap_flash_study_all), new ClickHandler(this, deck, ctx, due, (byte) 2));
        actions.addView(study, LayoutFactory2.weightParams(1f));
        TextView addBtn = LayoutFactory2.secondaryButton(ctx, getText(new Object[0], R.string.ap_flash_add_card), v -> editCard(null));
        LayoutFactory2.styleSecondary(addBtn);
        ViewGroup.MarginLayoutParams ap = LayoutFactory2.weightParams(1f);
        ap.setMarginStart(dp(8));
        actions.addView(addBtn, ap);
        head.addView(actions);
        root.addView(head);

        ViewGroup chips = LayoutFactory2.addGroup(root);
        // Toggling shuffle saves the decks and redraws, so the row shows the new state.
        chips.addView(LayoutFactory2.settingRow(ctx, getText(new Object[0], R.string.ap_flash_shuffle), deck.shuffle, v -> { deck.shuffle = !deck.shuffle; saveDecks(); render(); }), LayoutFactory2.rowParams(ctx));
        // The picked file comes back through `onResult` with request code 0x1069.
        chips.addView(LayoutFactory2.settingRow(ctx, getText(new Object[0], R.string.ap_flash_import), false, v -> ((ToolActivity) getContext()).pickDocument(0x1069, "text/*", "application/csv", "text/csv")), LayoutFactory2.rowParams(ctx));
        // The created file is named after the deck and comes back through `onResult` with request
        // code 0x106a.
        chips.addView(LayoutFactory2.settingRow(ctx, getText(new Object[0], R.string.ap_flash_export), false, v -> ((ToolActivity) getContext()).createDocument(deck.name + ".csv", 0x106a, "text/csv")), LayoutFactory2.rowParams(ctx));
        chips.addView(LayoutFactory2.settingRow(ctx, getText(new Object[0], R.string.ap_flash_rename), false, v -> renameDeck(deck)), LayoutFactory2.rowParams(ctx));
        chips.addView(LayoutFactory2.settingRow(ctx, getText(new Object[0], R.string.ap_flash_delete_deck), false, v -> deleteDeck(deck)), LayoutFactory2.rowParams(ctx));

        if (list.isEmpty())
        {
            root.addView(LayoutFactory2.emptyState(ctx, getText(new Object[0], R.string.ap_flash_no_cards), getText(new Object[0], R.string.ap_flash_no_cards_hint)));
            return;
        }
        root.addView(TextViewFactory.header(ctx, getText(new Object[0], R.string.ap_flash_cards)));
        LinearLayout cardList = TextViewFactory.card(ctx);
        cardList.setPadding(dp(4), dp(4), dp(4), dp(4));
        for (FlashCard c : list)
        {
            LinearLayout rowC = LayoutFactory2.horizontalLayout(ctx);
            rowC.setMinimumHeight(dp(56));
            rowC.setPadding(dp(12), dp(8), dp(12), dp(8));
            View dot = new View(ctx);
            // The dot colour shows the card's box.
            dot.setBackground(LayoutFactory2.roundedBackground(dp(5), BOX_COLORS[c.box - 1]));
            rowC.addView(dot, new LinearLayout.LayoutParams(dp(10), dp(10)));
            LinearLayout text = LayoutFactory2.verticalLayout(ctx);
            text.setPadding(dp(12), 0, 0, 0);
            TextView tfront = TextViewFactory.text(ctx, 15, R.color.tg_text_primary, true);
            tfront.setText(c.front);
            tfront.setMaxLines(2);
            tfront.setEllipsize(TextUtils.TruncateAt.END);
            TextView tback = TextViewFactory.text(ctx, 13, R.color.tg_text_secondary, false);
            tback.setText(c.back);
            tback.setMaxLines(2);
            tback.setEllipsize(TextUtils.TruncateAt.END);
            text.addView(tfront);
            text.addView(tback);
            rowC.addView(text, LayoutFactory2.weightParams(1f));
            rowC.setOnClickListener(v -> editCard(c));
            cardList.addView(rowC);
        }
        root.addView(cardList);
    }

    /**
     * Editor for the card in `cardId`, or for a new card when the id is 0 or no longer in the
     * deck; both fields start from the drafts.
     */
    private void renderEditCard()
    {
        Context ctx = getContext();
        FlashDeck deck = currentDeck();
        if (deck == null)
        {
            setScreen(0);
            return;
        }
        final FlashCard card = cardId != 0 ? findCard(deck, cardId) : null;
        LinearLayout root = newScrollPage();
        root.addView(TextViewFactory.header(ctx, card == null ? getText(new Object[0], R.string.ap_flash_new_card) : getText(new Object[0], R.string.ap_flash_edit_card)));

        LinearLayout box = TextViewFactory.card(ctx);
        box.setPadding(dp(16), dp(14), dp(16), dp(14));
        TextView flab = TextViewFactory.text(ctx, 13, R.color.tg_text_secondary, true);
        flab.setText(R.string.ap_flash_front);
        box.addView(flab);
        EditText front = LayoutFactory2.editText(ctx, getText(new Object[0], R.string.ap_flash_front_hint), draftFront, true, new TextChangeListener(this, (byte) 0));
        box.addView(front, LayoutFactory2.marginParams(ctx, -1, -2, 0, 6, 0, 12));
        TextView blab = TextViewFactory.text(ctx, 13, R.color.tg_text_secondary, true);
        blab.setText(R.string.ap_flash_back);
        box.addView(blab);
        EditText back = LayoutFactory2.editText(ctx, getText(new Object[0], R.string.ap_flash_back_hint), draftBack, true, new TextChangeListener(this, (byte) 2));
        box.addView(back, LayoutFactory2.marginParams(ctx, -1, -2, 0, 6, 0, 12));
        LinearLayout row = LayoutFactory2.horizontalLayout(ctx);
        // The field text is read at the moment of the tap, not when the screen is built.
        TextView save = LayoutFactory2.primaryButton(ctx, getText(new Object[0], R.string.ap_flash_save), v -> saveCard(deck, card, front.getText().toString(), back.getText().toString()));
        row.addView(save, LayoutFactory2.weightParams(1f));
        // For a new card this button reads done and only returns to the deck; for an existing card
        // it asks before deleting.
        TextView del = LayoutFactory2.secondaryButton(ctx, getText(new Object[0], card == null ? R.string.ap_flash_done : R.string.ap_flash_delete), v -> deleteCard(deck, card));
        LayoutFactory2.styleSecondary(del);
        if (card != null) del.setTextColor(0xffe53935);
        ViewGroup.MarginLayoutParams dp = LayoutFactory2.weightParams(1f);
        dp.setMarginStart(dp(8));
        row.addView(del, dp);
        box.addView(row);
        root.addView(box);
        // Focus only goes to the front field of an empty new card, so a restored draft is not
        // interrupted.
        if (card == null && draftFront.isEmpty()) front.requestFocus();
    }

    /**
     * Study screen: shows the head of the queue, a progress line and bar, the card and the answer
     * buttons, or a summary when the queue is empty.
     */
    private void renderStudy()
    {
        Context ctx = getContext();
        FlashDeck deck = currentDeck();
        if (deck == null)
        {
            setScreen(0);
            return;
        }
        while (!queue.isEmpty() && findCard(deck, queue.get(0)) == null) queue.remove(0);
        // Ids of cards deleted since the queue was built have already been dropped from the head,
        // so the card below is never null.
        LinearLayout root = LayoutFactory2.verticalLayout(ctx);
        root.setPadding(dp(16), dp(4), dp(16), dp(16));
        container.addView(root);
        if (queue.isEmpty())
        {
            // The summary shows right answers out of all answers in the session.
            root.addView(LayoutFactory2.emptyState(ctx, getText(new Object[0], R.string.ap_flash_session_done), getText(new Object[]{rightCount, rightCount + wrongCount}, R.string.ap_flash_session_score)));
            TextView back = TextViewFactory.button(ctx, getText(new Object[0], R.string.ap_flash_back_to_deck), v -> setScreen(1));
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(-2, dp(48));
            bp.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(back, bp);
            return;
        }
        FlashCard card = findCard(deck, queue.get(0));
        // Total counts answered plus remaining, so a wrong answer adds one: after 2 right and 1
        // wrong in a 10-card deck the queue holds 8 and the header reads 4 of 11.
        int total = rightCount + wrongCount + queue.size();
        TextView head = TextViewFactory.text(ctx, 14, R.color.tg_text_secondary, false);
        head.setText(getText(new Object[]{rightCount + wrongCount + 1, total}, R.string.ap_flash_progress) + (practiceMode ? "  ·  " + getText(new Object[0], R.string.ap_flash_practice) : ""));
        root.addView(head);
        ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
        // At least 1 so the bar has a valid maximum.
        pb.setMax(Math.max(1, total));
        pb.setProgress(rightCount + wrongCount);
        root.addView(pb, LayoutFactory2.marginParams(ctx, -1, dp(10), 0, 4, 0, 10));
        boolean wide = LayoutFactory2.isWide(ctx);
        ViewGroup body = wide ? LayoutFactory2.horizontalLayout(ctx) : LayoutFactory2.verticalLayout(ctx);
        root.addView(body, new LinearLayout.LayoutParams(-1, 0, 1f));

        final FrameLayout cardView = new FrameLayout(ctx);
        int cardBg = ctx.getColor(R.color.tg_sheet_group);
        cardView.setBackground(LayoutFactory2.roundedBackground(dp(24), cardBg));
        cardView.setElevation(dp(2));
        // A large camera distance keeps the card from being distorted or clipped while it turns
        // around the Y axis.
        cardView.setCameraDistance(dp(1600) * 8f);
        final TextView content = TextViewFactory.text(ctx, 24, R.color.tg_text_primary, true);
        content.setGravity(Gravity.CENTER);
        content.setPadding(dp(20), dp(20), dp(20), dp(20));
        final TextView shuffled = TextViewFactory.text(ctx, 12, R.color.tg_accent, true);
        shuffled.setPadding(dp(16), dp(12), dp(16), 0);
        final TextView hi = TextViewFactory.text(ctx, 12, R.color.tg_text_secondary, false);
        hi.setText(R.string.ap_flash_tap_flip);
        hi.setPadding(0, 0, 0, dp(12));
        // Fills the card for the current side; it runs once here and again in `flipCard` after the
        // side changes.
        Runnable flip = new ActionRunnable2(this, content, card, shuffled, hi);
        flip.run();
        ScrollView sv = new ScrollView(ctx);
        sv.setFillViewport(true);
        FrameLayout stack = new FrameLayout(ctx);
        stack.addView(content, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        sv.addView(stack);
        cardView.addView(sv, new FrameLayout.LayoutParams(-1, -1));
        cardView.addView(shuffled, new FrameLayout.LayoutParams(-2, -2, Gravity.START | Gravity.TOP));
        cardView.addView(hi, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // On wide screens the card takes 1.4 parts of the row and the buttons 1 part.
        body.addView(cardView, wide ? new LinearLayout.LayoutParams(0, -1, 1.4f) : new LinearLayout.LayoutParams(-1, 0, 1f));

        LinearLayout buttons = wide ? LayoutFactory2.verticalLayout(ctx) : LayoutFactory2.horizontalLayout(ctx);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams bp = wide ? new LinearLayout.LayoutParams(0, -1, 1f) : new LinearLayout.LayoutParams(-1, -2);
        if (wide) bp.setMarginStart(dp(16));
        else bp.topMargin = dp(14);
        body.addView(buttons, bp);
        // The order of these three buttons in `buttons` is what `updateFlipViews` relies on:
        // reveal first, then again, then knew.
        final TextView reveal = LayoutFactory2.primaryButton(ctx, getText(new Object[0], R.string.ap_flash_show_answer), v -> flipCard(cardView, flip, buttons));
        final TextView again = TextViewFactory.button(getContext(), getText(new Object[0], R.string.ap_flash_again), v -> answerCard(card, false));
        again.setBackground(LayoutFactory2.roundedBackground(dp(26), 0xffe53935));
        final TextView knew = TextViewFactory.button(getContext(), getText(new Object[0], R.string.ap_flash_knew), v -> answerCard(card, true));
        knew.setBackground(LayoutFactory2.roundedBackground(dp(26), 0xff43a047));
        if (wide)
        {
            buttons.addView(reveal, LayoutFactory2.marginParams(ctx, -1, dp(52), 0, 0, 0, 10));
            buttons.addView(again, LayoutFactory2.marginParams(ctx, -1, dp(52), 0, 0, 0, 10));
            buttons.addView(knew, LayoutFactory2.marginParams(ctx, -1, dp(52), 0, 0, 0, 0));
        }
        else
        {
            buttons.addView(reveal, new LinearLayout.LayoutParams(0, dp(52), 1f));
            buttons.addView(again, new LinearLayout.LayoutParams(0, dp(52), 1f));
            LinearLayout.LayoutParams kp = new LinearLayout.LayoutParams(0, dp(52), 1f);
            kp.setMarginStart(dp(10));
            buttons.addView(knew, kp);
        }
        cardView.setOnClickListener(v -> flipCard(cardView, flip, buttons));
        // The inner stack fills the scroll view and would take the tap itself, so it needs its own
        // flip listener.
        stack.setOnClickListener(v -> flipCard(cardView, flip, buttons));
        // Sets the buttons for the restored side, so a session reopened with the back showing
        // offers the answer buttons at once.
        updateFlipViews(buttons);
    }

    /**
     * Front showing: only the reveal button; back showing: only the again and knew buttons.
     * Expects exactly those three children in that order.
     */
    public final void updateFlipViews(LinearLayout buttons)
    {
        buttons.getChildAt(0).setVisibility(flipped ? View.GONE : View.VISIBLE);
        buttons.getChildAt(1).setVisibility(flipped ? View.VISIBLE : View.GONE);
        buttons.getChildAt(2).setVisibility(flipped ? View.VISIBLE : View.GONE);
    }

    /* ---------------- actions ---------------- */

    public final void renameDeck(FlashDeck deck)
    {
        // The name field's OK is DialogActionHandler 4: a blank name leaves the deck as it is.
        TextInputLayout field = AlertDialogFactory.textField(getContext(), deck.name);
        // The text field is put into the dialog through its params before `show()`.
        DialogBuilder builder = AlertDialogFactory.builder(getContext());
        builder.setTitle(R.string.ap_flash_rename);
        ((DialogParams) builder.params).view = field;
        builder.setPositiveButton(android.R.string.ok, new DialogActionHandler(this, field, deck, (byte) 4));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Asks with the deck name as message; on confirm the deck is removed, saved and the list
     * shown.
     */
    public final void deleteDeck(FlashDeck deck)
    {
        new android.app.AlertDialog.Builder(getContext()).setMessage(deck.name).setTitle(R.string.ap_flash_delete_deck)
                .setPositiveButton(R.string.ap_flash_delete, (d, w) -> {
                    decks.remove(deck);
                    saveDecks();
                    setScreen(0);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Opens the card editor for card, or for a new card when null. */
    public final void editCard(FlashCard card)
    {
        // An id of 0 makes the editor treat the card as new.
        cardId = card == null ? 0 : card.id;
        draftFront = card == null ? "" : card.front;
        draftBack = card == null ? "" : card.back;
        // Drafts are written at once so the editor reopens with the same text after the page is
        // recreated.
        prefs.edit().putString("draftFront", draftFront).putString("draftBack", draftBack).apply();
        setScreen(2);
    }

    /** Saves the editor: a new card starts in box 1, due today. Both sides must have text. */
    public final void saveCard(FlashDeck deck, FlashCard card, String front, String back)
    {
        // Both sides are trimmed; if either ends up empty nothing happens and the editor stays
        // open.
        front = front.trim();
        back = back.trim();
        if (front.isEmpty() || back.isEmpty()) return;
        if (card == null)
        {
            // A new card gets an id above all others and is due today.
            card = new FlashCard();
            card.id = nextCardId();
            card.due = todayEpoch();
            deck.cards.add(card);
        }
        card.front = front;
        card.back = back;
        saveDecks();
        // Drafts are cleared in memory and in prefs so the next new card starts blank.
        draftFront = "";
        draftBack = "";
        prefs.edit().putString("draftFront", "").putString("draftBack", "").apply();
        setScreen(1);
    }

    /**
     * Deletes card once confirmed (DialogActionHandler 5 removes it, saves and goes back to the
     * deck); with none it leaves the editor.
     */
    public final void deleteCard(FlashDeck deck, FlashCard card)
    {
        // Only an existing card needs confirmation; the dialog handler does the removal.
        if (card != null)
        {
            new android.app.AlertDialog.Builder(getContext()).setMessage(card.front).setTitle(R.string.ap_flash_delete)
                    .setPositiveButton(R.string.ap_flash_delete, new DialogActionHandler(this, deck, card, (byte) 5))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return;
        }
        // With no card the button leaves the editor for the deck.
        setScreen(1);
    }

    /**
     * Starts a session with the due cards, or with every card as practice when none is due
     * (due 0). Without shuffle the cards keep the deck's order.
     */
}
