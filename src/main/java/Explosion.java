import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

/**
 * An explosion that grows, shrinks and then removes itself.
 * 
 */
public class Explosion extends Actor
{
  private static final int IMAGE_COUNT = 12;          // Number of explosion images
  private static GreenfootImage images[]; // An array to hold all our images
  private int imageNo = 0;                             // The explosion image we are up to
  private int increment = 1;

  /**
   * The constructor for the explosion.
   */
  public Explosion()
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
    if (images == null) {
      GreenfootImage baseImage = new GreenfootImage ("explosion.png");
      images = new GreenfootImage [IMAGE_COUNT];
      for (int i=0; i<IMAGE_COUNT; i++) {
        // A 60 px base gives frames of 5, 10 ... 60 px.
        int size = (i+1) * (baseImage.getWidth()/IMAGE_COUNT);
        images[i] = new GreenfootImage (baseImage);
        images[i].scale (size, size);
      }
    }
  }

  /**
   * Act - Show the next frame, growing and then shrinking; remove the explosion after the last.
   */
  public void act()
  {
    imageNo += increment;
    if (imageNo >= IMAGE_COUNT) {
      increment = -increment;
      imageNo += 2*increment;
    }
    if (imageNo < 0) {
      getWorld().removeObject(this);
    }
    else {
      setImage (images[imageNo]);
    }
  }
}
