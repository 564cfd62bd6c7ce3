package unnamed;

import com.mh.xiaomilauncher.model.FontItem;
import java.io.File;

/** Takes a font file once it is on the device (SolverTask kind 2); what it does with it no file shows. */
public interface FontFileHandler {
    void handleFontFile(FontItem font, File file, int position);
}
