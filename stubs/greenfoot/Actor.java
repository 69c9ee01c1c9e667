package greenfoot;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Greenfoot engine's Actor: an object with a location, a rotation and an image
 * in a World. Only the members that the game calls.
 */
public class Actor
{
    private int x, y, rotation;
    private GreenfootImage image;
    World world;

    public void act()
    {
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    /** Moves to (x, y), kept inside the world as in a bounded world. */
    public void setLocation(int x, int y)
    {
        this.x = Math.max(0, Math.min(world.getWidth() - 1, x));
        this.y = Math.max(0, Math.min(world.getHeight() - 1, y));
    }

    public int getRotation()
    {
        return rotation;
    }

    public void setRotation(int rotation)
    {
        this.rotation = Math.floorMod(rotation, 360);
    }

    public void turn(int amount)
    {
        setRotation(rotation + amount);
    }

    /** Moves the distance along the current rotation. */
    public void move(int distance)
    {
        double radians = Math.toRadians(rotation);
        setLocation((int) Math.round(x + Math.cos(radians) * distance),
                    (int) Math.round(y + Math.sin(radians) * distance));
    }

    public void turnTowards(int x, int y)
    {
        setRotation((int) Math.round(Math.toDegrees(Math.atan2(y - this.y, x - this.x))));
    }

    /** The image given to setImage, or a plain placeholder for a class that sets none. */
    public GreenfootImage getImage()
    {
        if (image == null) {
            image = new GreenfootImage(20, 20);
            Graphics graphics = image.getAwtImage().getGraphics();
            graphics.setColor(Color.GRAY);
            graphics.fillRect(0, 0, 20, 20);
        }
        return image;
    }

    public void setImage(GreenfootImage image)
    {
        this.image = image;
    }

    public World getWorld()
    {
        return world;
    }

    /** The world's actors of the class whose centres lie within the radius, this one left out. */
    protected List getObjectsInRange(int radius, Class cls)
    {
        List<Actor> found = new ArrayList<>();
        for (Actor other : world.actors) {
            long dx = other.x - x, dy = other.y - y;
            if (other != this && cls.isInstance(other) && dx * dx + dy * dy <= (long) radius * radius) {
                found.add(other);
            }
        }
        return found;
    }

    /** One actor of the class whose image rectangle overlaps this one's, or null. */
    protected Actor getOneIntersectingObject(Class cls)
    {
        for (Actor other : world.actors) {
            if (other != this && cls.isInstance(other)
                && 2 * Math.abs(other.x - x) < getImage().getWidth() + other.getImage().getWidth()
                && 2 * Math.abs(other.y - y) < getImage().getHeight() + other.getImage().getHeight()) {
                return other;
            }
        }
        return null;
    }
}
