package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Writes a PDF whose pages each show one JPEG picture. Objects 1 and 2 (catalog and page tree)
 * are written by finish, after the pages.
 */
public final class SimplePdfWriter {
    public final OutputStream out;
    /** The object number of each page written so far. */
    public final ArrayList<Integer> pages = new ArrayList<>();
    final ArrayList<Long> offsets = new ArrayList<>();
    long written;

    public SimplePdfWriter(OutputStream out) throws IOException {
        this.out = out;
        offsets.add(0L);
        offsets.add(0L);
        write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
    }

    /** A page of pageWidth x pageHeight points with the JPEG (imageWidth x imageHeight pixels) drawn at x, y (from the top) in width x height. */
    public void addImagePage(float pageWidth, float pageHeight, byte[] jpeg, int imageWidth, int imageHeight,
            float x, float y, float width, float height) throws IOException {
        int image = begin();
        write("<< /Type /XObject /Subtype /Image /Width " + imageWidth + " /Height " + imageHeight
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n");
        out.write(jpeg);
        written += jpeg.length;
        write("\nendstream\nendobj\n");
        byte[] content = String.format(Locale.US, "q %.2f 0 0 %.2f %.2f %.2f cm /Im0 Do Q",
                width, height, x, pageHeight - y - height).getBytes(StandardCharsets.US_ASCII);
        int contents = begin();
        write("<< /Length " + content.length + " >>\nstream\n");
        out.write(content);
        written += content.length;
        write("\nendstream\nendobj\n");
        int page = begin();
        write(String.format(Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %s %s] /Resources << /XObject << /Im0 %d 0 R >> >> /Contents %d 0 R >>\nendobj\n",
                number(pageWidth), number(pageHeight), image, contents));
        pages.add(page);
    }

    /** Writes the page tree, the catalog, the cross-reference table and the trailer. */
    public void finish() throws IOException {
        offsets.set(1, written);
        StringBuilder kids = new StringBuilder();
        for (int page : pages) kids.append(page).append(" 0 R ");
        write("2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>\nendobj\n");
        offsets.set(0, written);
        write("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        long xref = written;
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (long offset : offsets) table.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        write(table + "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
    }

    int begin() throws IOException {
        offsets.add(written);
        int number = offsets.size();
        write(number + " 0 obj\n");
        return number;
    }

    void write(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes);
        written += bytes.length;
    }

    static String number(float value) {
        return value == (int) value ? Integer.toString((int) value) : String.format(Locale.US, "%.2f", value);
    }
}
