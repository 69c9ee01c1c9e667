package greenfoot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the Greenfoot engine's GreenfootImage: a picture an actor shows, read from
 * images/ on the classpath or drawn into. Only the members that the game calls.
 */
public class GreenfootImage
{
    private BufferedImage image;
    private Color color = Color.BLACK;
    private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    /** Reads images/FILE from the classpath; a missing file fails. */
    public GreenfootImage(String file)
    {
        try (InputStream in = GreenfootImage.class.getResourceAsStream("/images/" + file)) {
            if (in == null) {
                throw new IllegalArgumentException("Could not find image: " + file);
            }
            BufferedImage read = ImageIO.read(in);
            image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
            image.getGraphics().drawImage(read, 0, 0, null);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read image: " + file, e);
        }
    }

    /** A transparent image of the size. */
    public GreenfootImage(int width, int height)
    {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public GreenfootImage(GreenfootImage other)
    {
        this(other.getWidth(), other.getHeight());
        image.getGraphics().drawImage(other.image, 0, 0, null);
        color = other.color;
        font = other.font;
    }

    public int getWidth()
    {
        return image.getWidth();
    }

    public int getHeight()
    {
        return image.getHeight();
    }

    public void scale(int width, int height)
    {
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        scaled.getGraphics().drawImage(image, 0, 0, width, height, null);
        image = scaled;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    public Font getFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    /** Makes the whole image transparent. */
    public void clear()
    {
        image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
    }

    /** Draws the text, one line for each \n with \r left out, its first baseline at y. */
    public void drawString(String text, int x, int y)
    {
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.setFont(font);
        int lineHeight = graphics.getFontMetrics().getHeight();
        for (String line : text.replace("\r", "").split("\n", -1)) {
            graphics.drawString(line, x, y);
            y += lineHeight;
        }
        graphics.dispose();
    }

    BufferedImage getAwtImage()
    {
        return image;
    }
}
