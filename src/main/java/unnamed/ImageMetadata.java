package unnamed;

/** The watermark settings of PreviewState: a text or logo mark, its colour, grid position (9 = tiled), size, opacity and angle. */
public final class ImageMetadata {
    public boolean logo;
    public Object text;
    public int colour;
    public int position;
    public int size;
    public int opacity;
    public int angle;

    public ImageMetadata copy() {
        ImageMetadata copy = new ImageMetadata();
        copy.logo = logo;
        copy.text = text;
        copy.colour = colour;
        copy.position = position;
        copy.size = size;
        copy.opacity = opacity;
        copy.angle = angle;
        return copy;
    }
}
