package greenfoot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Stand-in for the Greenfoot host program: creates the World class named on the command line,
 * shows it in a Swing window, runs act rounds on a timer and feeds the keys held down to
 * Greenfoot.isKeyDown.
 */
public class GreenfootWindow extends JPanel
{
    private static final int ROUND_MILLIS = 25;
    private final World world;

    private GreenfootWindow(World world)
    {
        this.world = world;
        setPreferredSize(new Dimension(world.getWidth(), world.getHeight()));
    }

    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(() -> {
            World world;
            try {
                world = (World) Class.forName(args[0]).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create the world " + args[0], e);
            }
            GreenfootWindow panel = new GreenfootWindow(world);
            JFrame frame = new JFrame(args[0]);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(panel);
            frame.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e)
                {
                    holdKey(KeyEvent.getKeyText(e.getKeyCode()).toLowerCase(), true);
                }

                public void keyReleased(KeyEvent e)
                {
                    holdKey(KeyEvent.getKeyText(e.getKeyCode()).toLowerCase(), false);
                }
            });
            frame.pack();
            frame.setVisible(true);
            new Timer(ROUND_MILLIS, e -> {
                actRound(world);
                panel.repaint();
            }).start();
        });
    }

    /**
     * One act round: the world acts, then each actor in the order they were added, skipping one
     * removed earlier in the round; actors added during the round act from the next one.
     */
    public static void actRound(World world)
    {
        world.act();
        for (Actor actor : world.getObjects(Actor.class)) {
            if (actor.getWorld() == world) {
                actor.act();
            }
        }
    }

    /** Holds the named key down, or lets it go, for Greenfoot.isKeyDown. */
    public static void holdKey(String keyName, boolean down)
    {
        if (down) {
            Greenfoot.keysDown.add(keyName);
        } else {
            Greenfoot.keysDown.remove(keyName);
        }
    }

    /** White background, each actor's image centred on its location, later actors on top. */
    protected void paintComponent(Graphics graphics)
    {
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        for (Actor actor : world.getObjects(Actor.class)) {
            GreenfootImage image = actor.getImage();
            graphics.drawImage(image.getAwtImage(), actor.getX() - image.getWidth() / 2,
                               actor.getY() - image.getHeight() / 2, null);
        }
    }
}
