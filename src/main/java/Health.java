import greenfoot.Actor;
import greenfoot.GreenfootImage;

import java.awt.Color;
import java.util.List;

public class Health extends Actor {

    private static final Color textColor = new Color(255, 180, 150);
    private boolean started = false;
    private int value = 0;
    private int target = 0;
    private String text;
    private int stringLength;
    private Robot Hero;
    public int lives = 4;
    


    /**
     * Create a new Health object with an empty prefix.
     */
    public Health() {
        this("");
    }
    

    /**
     * Create a new Health object with the specified prefix.
     */
    public Health(String prefix) {
        text = prefix;
        // About 10 px per character plus two; "Health " gives 90 px wide.
        stringLength = (text.length() + 2) * 10;
        setImage(new GreenfootImage(stringLength, 64));
        GreenfootImage image = getImage();
        image.setColor(textColor);
        updateImage();
    }

    /**
     * Act - do whatever the Health wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() {
        BattleBots battlebots = (BattleBots) getWorld();
        // lives starts at 4 but the display shows lives-1, so 3.
        if (lives > 0) {
            updateImage();
            checkEnemies();
        }
        else {
            // Game over: back to level 1 with every actor but this counter removed, so reset adds
            // the only soldier and screen; reset and refilled lives happen only when a Cyberanchula
            // existed.
            battlebots.level = 1;
            List<Cyberanchula> Villian = getObjectsInRange(5000, Cyberanchula.class);
            if (Villian.size()>0) {
                while (getObjectsInRange(5000, Actor.class).size()>0) {
               List<Actor> delete = getObjectsInRange(5000, Actor.class);
               battlebots.removeObject(delete.get(0));
            }
            battlebots.reset(0);
            lives=4;
         }
        }
    }
    
    
    public void checkEnemies() {
        List<Cyberanchula> Villian = getObjectsInRange(5000, Cyberanchula.class);
        BattleBots battlebots = (BattleBots) getWorld();
        // Wave cleared: spiderlings and the soldier go first, so reset(1) leaves a single soldier.
        if (Villian.size()<1) {
            while (getObjectsInRange(5000, Spiderling.class).size()>0) {
               List<Spiderling> spiderling = getObjectsInRange(5000, Spiderling.class);
               battlebots.removeObject(spiderling.get(0));
            }
            while (getObjectsInRange(5000, Soldier.class).size()>0) {
               List<Soldier> Hero = getObjectsInRange(5000, Soldier.class);
               battlebots.removeObject(Hero.get(0));
            }
            battlebots.reset(1);
        }
    }

    /**
     * Returns the current value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Update the image showing health, lives and level.
     */
    public void updateImage() {
        GreenfootImage image;
        
        // The first draw shows only the prefix; started is cleared again when the soldier is lost.
        if (!started) {
            image = getImage();
            image.clear();
            image.drawString(text, 1, 24);
            started = true;
        } else {
            image = getImage();
            BattleBots battlebots = (BattleBots) getWorld();
            // Range 5000 exceeds the world diagonal, so it covers the whole world.
            if (getObjectsInRange(5000, Soldier.class).size()>0) {
                List<Robot> Hero = getObjectsInRange(5000, Soldier.class);
                image.clear();
                image.drawString(text + Hero.get(0).getHealth()+"\n\rLives: "+ (lives-1)+"\n\rLevel: "+battlebots.level, 1, 24);
          }
        else {
            // Soldier gone: lose a life and sweep all actors; getObjectsInRange excludes this
            // counter, so it survives.
            lives--;
            image.clear();
            image.drawString(text + "0"+"\n\rLives: "+ (lives-1)+"\n\rLevel: "+battlebots.level, 1, 24);
            started = false;
            while (getObjectsInRange(5000, Actor.class).size()>0) {
               List<Actor> delete = getObjectsInRange(5000, Actor.class);
               battlebots.removeObject(delete.get(0));
            }
            battlebots.reset(0);
        } 
     }
}
}
