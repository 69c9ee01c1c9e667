/*
 * Small attacker released by Cyberanchula. Each act it either wanders or hunts. When wandering, it
 * moves 5 pixels along its rotation with random turns and loses one point of life. With a Soldier
 * within 150 pixels, it closes in, and within 50 pixels it deals 10 damage and destroys itself.
 * Life runs out after 150 wandering acts, and crossing the 20-pixel edge margin also destroys it.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;

import java.util.List;

/**
 * Multi-legged swarmy robot
 */
public class Spiderling extends Actor
{
  private static final double WALKING_SPEED = 5.0;
  private Cyberanchula Cyber;
  private boolean dead;
  private int life = 150;
  
  public Spiderling(Cyberanchula spyder) {
    Cyber = spyder;
    setRotation(Greenfoot.getRandomNumber(360));
  }

  public void act() {
      if(!dead){
      List<Soldier> enemy = getObjectsInRange(150, Soldier.class);
      if(life<=0){
            botExpired();
      } 
      else if(enemy.size()<1){
          randomTurn();
          move();
          boomAtEdge();
          // Life drops only while wandering, so a spiderling that is chasing a soldier does not
          // age.
          life--;
        } 
        else{ 
      track();
      checkCollision();
      }
      }
    } 
    
    public void kill(Robot target){
        // A negative amount lowers health, so a Soldier at 100 health falls to 0 after ten
        // spiderlings and is removed.
        target.adjustHealth(-10); // Handle collision with bot
        if (target.getHealth() <= 1) { // Remove bot if expired
            target.botExpired();
            BattleBots battlebots = (BattleBots) getWorld();
            battlebots.removeObject(target);
        }
        botExpired();
    }
    public void botExpired(){ // Process of being destroyed
        life = 0;
        dead = true; 
        BattleBots battlebots = (BattleBots) getWorld();
        battlebots.addObject(new Explosion(), getX(), getY());
        battlebots.removeObject(this);
    }    
    public void track() {
      List<Soldier> target = getObjectsInRange(150, Soldier.class);
      // If the first robot within 150 pixels is the parent Cyberanchula, the spiderling does not
      // chase on this act.
      if (getObjectsInRange(150, Robot.class).get(0)!=Cyber) {
       turnTowards(target.get(0).getX(),target.get(0).getY());
       if(target.get(0).getY()>getY()){
       // Each axis closes a tenth of the gap. A soldier 100 pixels below moves it down 10, while a
       // gap under 10 pixels moves nothing because of integer division.
       setLocation(getX(),getY()+(target.get(0).getY()-getY())/10);}
       if(target.get(0).getY()<getY()){
       setLocation(getX(),getY()-(getY()-target.get(0).getY())/10);}
       if(target.get(0).getX()>getX()){
       setLocation(getX()+(target.get(0).getX()-getX())/10,getY());}
       if(target.get(0).getX()<getX()){
       setLocation(getX()-(getX()-target.get(0).getX())/10,getY());}
      }
  }
  public void randomTurn(){
      if(Greenfoot.getRandomNumber(100)<10){
          turn(Greenfoot.getRandomNumber(180)-90);
      }
  }
  @Override
  public void turn(int angle) { // For turning
        setRotation(getRotation() + (angle));
    }
    public void boomAtEdge(){ // If the spiderling crosses the edge
        if (getX() < 20 || getX() > getWorld().getWidth()-20) { 
            botExpired();
        } else if (getY() < 20 || getY() > getWorld().getHeight()-20) { 
            botExpired();
        }
    } 
    public void checkCollision(){ // Checks collision with the soldier
        List<Soldier> target = getObjectsInRange(50, Soldier.class);
        if(target.size()>0)kill(target.get(0));
    }
    public Actor getIntersect() {
        return getOneIntersectingObject(Robot.class);
    }
    
  public void move() {
    double angle = Math.toRadians(getRotation());
    // Positions are rounded to whole pixels: at 45 degrees each axis gains about 3.54, so x and y
    // each step by 4.
    int x = (int) Math.round(getX() + Math.cos(angle) * WALKING_SPEED);
    int y=  (int) Math.round(getY() + Math.sin(angle) * WALKING_SPEED);
    setLocation(x, y);

  }
}
