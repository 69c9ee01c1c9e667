/*
 * Player-controlled robot. Robot.act calls move each act, and while the world is not paused,
 * checkKeypress reads the keyboard to move the soldier, switch weapons and fire. imgSwitch records
 * facing, 1 for left and -1 for right; it is passed to Bullet as its direction and also places the
 * bullet 75 pixels ahead. A cooldown counter limits how often each weapon can fire.
 */
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

public class Soldier extends Robot
{
    private GreenfootImage soldierRight;
    private GreenfootImage soldierLeft;
    public int imgSwitch = 1;
    public int cooldown = 0;
    public int weapon = 1;
   public Soldier()
    {
        soldierRight = new GreenfootImage("soldier(R).png");
        soldierLeft = new GreenfootImage("soldier(L).png");
        setImage(soldierLeft);
        
    }

    public void doBattle(){
        
    }
    
    public void botExpired(){ // Process of being destroyed
        BattleBots battlebots = (BattleBots) getWorld();
        battlebots.addObject(new Explosion(), getX(), getY());
        battlebots.removeObject(this);
    }    
    
     public void move()
    {
        BattleBots battlebots = (BattleBots) getWorld();
        if(!battlebots.isPaused)checkKeypress();
    }
     public void checkKeypress()
    {
        if (Greenfoot.isKeyDown("a")||Greenfoot.isKeyDown("left"))
        {
            // With no rotation, move(-3) shifts 3 pixels left; the up and down keys change y
            // directly by 5 pixels.
            move(-3);
            
            setImage(soldierLeft);
            imgSwitch = 1;
        }
        if (Greenfoot.isKeyDown("d")||Greenfoot.isKeyDown("right"))
        {
            move(3);
            setImage(soldierRight);
            imgSwitch = -1;
        }
        if (Greenfoot.isKeyDown("w")||Greenfoot.isKeyDown("up"))
        {
            setLocation(getX(),getY()-5);
        }
        if (Greenfoot.isKeyDown("s")||Greenfoot.isKeyDown("down"))
        {
            setLocation(getX(),getY()+5);
        }
        if (Greenfoot.isKeyDown("space")&&cooldown<=0) { 
            BattleBots battlebots = (BattleBots) getWorld();
            if(weapon==1){
                // cooldown drops by one per unpaused act, so weapon 1 fires every 50 acts.
                cooldown = 50;
            }else if (weapon==2){
                // Small bullets can be fired every 10 acts.
                cooldown = 10;
            }else if (weapon==3){
               // The old pair is cleared before a new blue portal is placed; its blue portal may
               // already have gone through a teleport.
               if(getObjectsInRange(5000, PortalR.class).size()>0){
                    battlebots.removeObject((PortalR)getObjectsInRange(5000, PortalR.class).get(0));
                    if(getObjectsInRange(5000, PortalB.class).size()>0)
                        battlebots.removeObject((PortalB)getObjectsInRange(5000, PortalB.class).get(0));
                } battlebots.addObject(new PortalB(), getX(),getY()); 
                cooldown = 50; 
            }
            // For weapon 3 this is the laser, which leaves the red portal where it stops, pairing
            // with the blue portal placed above.
            battlebots.addObject(new Bullet(imgSwitch, weapon), getX()-75*imgSwitch,getY()); // Fire a bullet
        }
        if (Greenfoot.isKeyDown("1")){weapon = 1;} // Keyboard weapon controls
        if (Greenfoot.isKeyDown("2")){weapon = 2;}
        // Weapon keys are read after the fire check, so a new weapon applies from the next shot.
        if (Greenfoot.isKeyDown("3")){
            weapon = 3;
        }
        
        // The counter drops on every unpaused act whether or not a shot was fired, so it may go
        // below zero; firing only needs it at zero or below.
        cooldown--;
    }
    
}
