package unnamed;

import java.io.IOException;

//Читает значение из Reader
public interface ValueReader {
    /**
     * read may fail with IOException, which callers must catch or propagate.
     */
    Object read(Reader reader) throws IOException;
}
