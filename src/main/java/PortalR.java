import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

import java.util.List;

/**
 * A one-way sci-fi portal.
 * 
 */
public class PortalR extends Actor {

    private static final int IMAGE_COUNT = 12; // Number of portal images
    private static GreenfootImage images[]; // An array to hold all our images
    /**
     * Starts at the largest frame; the constructor shows the smallest.
     */
    private int imageNo = 11; // The portal image we are up to
    private int increment = 1;

    /**
     * The constructor for the portal.
     */
    public PortalR() {
        initializeImages();

        setImage(images[0]);
        Greenfoot.playSound("MetalExplosion.wav");
    }

    /**
     * Setup the images for all instances of this class (only once).
     */
    public static synchronized void initializeImages() {
        // Frames are shared by every PortalR and built only on first use.
        if (images == null) {
            GreenfootImage baseImage = new GreenfootImage("PortalR.png");
            images = new GreenfootImage[IMAGE_COUNT];
            for (int i = 0; i < IMAGE_COUNT; i++) {
                // Integer steps; a 120 px base gives frames of 10, 20 ... 120 px.
                int size = (i + 1) * (baseImage.getWidth() / IMAGE_COUNT);
                images[i] = new GreenfootImage(baseImage);
                images[i].scale(size, size);
            }
        }
    }

    /**
     * Act - Show the portal and move a nearby actor to the blue portal if one exists.
     */
    public void act() {
        List<PortalB> portalB = getObjectsInRange(5000, PortalB.class);
        List<Actor> actor = getObjectsInRange(50, Actor.class);
        setImage(images[imageNo]);
        if (portalB.size() > 0 && actor.size() > 0) {
            // Any actor within 50 counts; it moves to the blue portal after this one is removed.
            destroy();
            actor.get(0).setLocation(portalB.get(0).getX(), portalB.get(0).getY());
            // Both portals go, so each pair carries only one actor.
            portalB.get(0).destroy();
        }
        else {
            // Without a blue portal, any actor that comes near just removes this one.
            if (actor.size()>0) {
                destroy();
            }
        }
    }

    /**
     * Remove the portal from the world.
     */
    public void destroy() {
        // From 11 it reaches 12, reverses, then counts down to 0, all in one call.
        while (imageNo > 0) {
            setImage(images[imageNo]);
            imageNo += increment;

            if (imageNo >= IMAGE_COUNT) {
                increment = -increment;
                imageNo += increment;
            }
        }
        getWorld().removeObject(this);
    }
}
