import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

import java.util.List;

/**
 * A one-way sci-fi portal.
 * 
 */
public class PortalB extends Actor
{
  private static final int IMAGE_COUNT = 12;          // Number of portal images
  private static GreenfootImage images[]; // An array to hold all our images
  /**
   * Starts at the largest frame; the constructor shows the smallest.
   */
  private int imageNo = 11;                            // The portal image we are up to
  private int increment = 1;

  /**
   * The constructor for the portal.
   */
  public PortalB()
  {
    initializeImages();

    setImage (images[0]);
    Greenfoot.playSound ("MetalExplosion.wav");
  }

  /**
   * Setup the images for all instances of this class (only once).
   */
  public static synchronized void initializeImages()
  {
    // Frames are shared by every PortalB and built only on first use.
    if (images == null) {
      GreenfootImage baseImage = new GreenfootImage ("PortalB.png");
      images = new GreenfootImage [IMAGE_COUNT];
      for (int i=0; i<IMAGE_COUNT; i++) {
        // Integer steps; a 120 px base gives frames of 10, 20 ... 120 px.
        int size = (i+1) * (baseImage.getWidth()/IMAGE_COUNT);
        images[i] = new GreenfootImage (baseImage);
        images[i].scale (size, size);
      }
    }
  }

  /**
   * Act - Show the portal and move a nearby actor to the red portal if one exists.
   */

  public void act() {
      List<PortalR> portalR = getObjectsInRange(5000, PortalR.class);
      List<Actor> actor = getObjectsInRange(50, Actor.class);
      setImage (images[imageNo]);
      if (portalR.size()>0&&actor.size()>0) {
       // Any actor within 50 counts, bullets included; the list was taken before removal.
       destroy();
       actor.get(0).setLocation(portalR.get(0).getX(),portalR.get(0).getY());
      } 
  }

  /**
   * Remove the portal from the world.
   */
  public void destroy()
  {
    // From 11 it reaches 12, reverses, then counts down to 0, all in one call, so only the last
    // frame is set.
    while(imageNo>0) {
        setImage (images[imageNo]);
        imageNo+=increment;
        
        if (imageNo>=IMAGE_COUNT) {
            increment=-increment;
            imageNo+=increment;
        }
    }
    getWorld().removeObject(this);
  }
}
