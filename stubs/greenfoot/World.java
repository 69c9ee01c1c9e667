package greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Greenfoot engine's World: a grid of cells holding actors in the order they
 * were added. Only the members that the game and the host window call.
 */
public class World
{
    private final int width, height;
    final List<Actor> actors = new ArrayList<>();

    public World(int width, int height, int cellSize)
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void addObject(Actor actor, int x, int y)
    {
        actor.world = this;
        actor.setLocation(x, y);
        actors.add(actor);
    }

    /** Removes the actor; nothing happens when it is not in this world. */
    public void removeObject(Actor actor)
    {
        if (actor.world == this) {
            actors.remove(actor);
            actor.world = null;
        }
    }

    /** A new list of the actors of the class or a subclass, in the order they were added. */
    public <A> List<A> getObjects(Class<A> cls)
    {
        List<A> found = new ArrayList<>();
        for (Actor actor : actors) {
            if (cls.isInstance(actor)) {
                found.add(cls.cast(actor));
            }
        }
        return found;
    }

    public void act()
    {
    }
}
