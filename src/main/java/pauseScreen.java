/*
 * Draws a text overlay that pauses the BattleBots world until Enter is pressed. The constructor
 * sizes the canvas from the starting text. Each act sets the world's pause flag and redraws one of
 * two messages: the level and controls, clearing any bullets, or a game-over message that on Enter
 * may reset the game. Enter then unpauses the world and removes the overlay.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

public class pauseScreen extends Actor
{
    private static final Color textColor = new Color(0,255,0);
    private boolean started = false;
    private int value = 0;
    private int target = 0;
    private String text;
    private int stringLength;
    private Robot Hero;
    public pauseScreen(){
        if(!started) {
            text = "Level: \n\r"+
                    "Movement: WASD\n\r"+
                    "Shoot: Space\n\r"+
                    "Switch Weapon: 1,2,3\n\r"+
                    "Press Enter to Continue";
            started = true;
        }
        // The starting text is 84 characters, so the width is (84+2)*10/3 = 286 pixels; later
        // texts reuse this canvas.
        stringLength = (text.length() + 2) * 10 / 3;
        setImage(new GreenfootImage(stringLength, 256));
        GreenfootImage image = getImage();
        image.setColor(textColor);
        updateImage();
        
    }
    
    /**
     * Act - do whatever the pauseScreen wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act()
    {
        BattleBots battlebots = (BattleBots) getWorld();
        // Set on every act while the overlay exists; only the Enter branch below clears it.
        battlebots.isPaused = true;
        // Needs at least one Health within range; the first one found holds the lives count.
        List<Health>health = getObjectsInRange(5000, Health.class);
        if (health.get(0).lives>1){
            text = "Level: "+battlebots.level+"\n\r"+
                    "Movement: WASD\n\r"+
                    "Shoot: Space\n\r"+
                    "Switch Weapon: 1,2,3\n\r"+
                    "Press Enter to Continue";
            updateImage();
            // Queries again on each pass and removes one bullet at a time until none are in range.
            while(getObjectsInRange(5000, Bullet.class).size()>0){
                List<Bullet>bullet = getObjectsInRange(5000, Bullet.class);
                battlebots.removeObject(bullet.get(0));
            }
        }else{
            text = "Game Over\n\r\n\rPress Enter to Play Again";
            updateImage();
            if(Greenfoot.isKeyDown("enter")){
                List<Cyberanchula> Villian = getObjectsInRange(5000, Cyberanchula.class);
                // The game is reset, with every robot and so the soldier removed first, only when
                // at least one Cyberanchula is still in range; otherwise Enter just unpauses.
                if (Villian.size()>0){
                    while(getObjectsInRange(5000, Robot.class).size()>0){
                        List<Robot> robot = getObjectsInRange(5000, Robot.class);
                        battlebots.removeObject(robot.get(0));
                    
                    }
                    battlebots.level = 1;
                    battlebots.reset(0);
                    // Restoring four lives makes the next act show the level screen instead of
                    // Game Over.
                    health.get(0).lives = 4;
                }
            }
            
        }
        // Checked again after the branches, so one Enter press in the game-over case both resets
        // the game and dismisses the overlay.
        if(Greenfoot.isKeyDown("enter")){
                battlebots.isPaused = false;
                battlebots.removeObject(this);
        }
    }
    
    public int getValue(){
        return value;
    }
    
    public void updateImage()
    {
        Font font = getImage().getFont();
        font = font.deriveFont(25f);
        getImage().setFont(font);
        // Both branches clear and redraw the text at y 24 with the size-25 font; only started
        // flips.
        if (!started) {
            GreenfootImage image = getImage();
            image.clear();
            image.drawString(text, 1, 24);
            started = true;
        }
        else {
            GreenfootImage image = getImage();
            image.clear();
            image.drawString(text, 1, 24);
            started = false;
        }
    }
}
