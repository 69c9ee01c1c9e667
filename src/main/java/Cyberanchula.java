/*
 * Enemy robot that roams, reacts to nearby soldiers and spawns spiderlings on timers. Robot.act
 * calls move every act; unless the world is paused, move steers the bot, flips its direction at
 * edges, animates it and advances several counters. doBattle runs only while it touches another
 * robot. The counters gate its attacks: spellCast triggers five spiderlings every 151 unpaused
 * acts, and swarm must pass 5000 before a swarm of 50 is released.
 */
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-headed swarmy robot
 */
public class Cyberanchula extends Robot 
{
  private static final double WALKING_SPEED = 5.0;
  private ArrayList botsInZone;
  private int i = 0;
  private int spellCast = 0;
  private GreenfootImage bot = new GreenfootImage("cyberSmall.png");
  private GreenfootImage botLeft = new GreenfootImage("cyberSmallL.png");
  private GreenfootImage twitch = new GreenfootImage("cyber2.png");
  private GreenfootImage twitchLeft = new GreenfootImage("cyber2L.png");
  private int imgswch;
  private int neg;
  private int timeSinceTeleport;
  private int swarm;
  private int x, y, angle;
  private int randCount;
  private int twitchCount;
  
  public Cyberanchula() {
    setImage(bot);
    imgswch = 0;
    timeSinceTeleport = 1000;
    neg = 1;
    // Starting at 2500 means the first swarm needs 2501 unpaused acts; each later swarm needs
    // 5001, because releaseSwarm resets this to 0.
    swarm = 2500;
    randCount = 0;
    twitchCount = 0;
  }
  
  // Releases a swarm when touching another bot once the swarm is ready
  public void doBattle() {
    if(swarm>5000 && findBot()!=null)releaseSwarm();
  }
  
  // Process of being destroyed
  public void botExpired(){
      BattleBots battlebots = (BattleBots) getWorld();
      battlebots.addObject(new Explosion(), getX(), getY());
      // The swarm is added at the bot's current spot before releaseSwarm teleports it, so on every
      // third level the 50 spiderlings appear where it died.
      if(battlebots.level%3==0)releaseSwarm();
      battlebots.removeObject(this);
  }
  
  public void move() {
      BattleBots battlebots = (BattleBots) getWorld();
      if(!battlebots.isPaused){
      List<Soldier> target = getObjectsInRange(300, Soldier.class);
      
      if(spellCast>150)spawnSpiderlings();
      
      if(target.size()>0){
       // The bot turns to face the soldier and then moves by -neg. With neg at 1 it steps
       // backwards, away from the soldier; with neg at -1 it steps towards it.
       turnTowards(target.get(0).getX(),target.get(0).getY());
       move(-1*neg);
      }else move(1*neg);
        randomTurn();
        turnAtEdge();
        twitch();
        randCount++;
        spellCast++;
        swarm++;
        timeSinceTeleport++;
        twitchCount++;
        
      }
  }
  public void twitch(){
      // Images are compared by identity against the four fields, so this works only because
      // turnAtEdge sets the same objects. The pose flips once twitchCount passes 10, which is
      // every 11 unpaused acts.
      if(getImage()==bot&&twitchCount>10){
          setImage(twitch);
          twitchCount=0;
        }else if(getImage()==twitch&&twitchCount>10){
            setImage(bot);
            twitchCount=0;
        }else if(getImage()==botLeft&&twitchCount>10){
          setImage(twitchLeft);
          twitchCount=0;
        }else if(getImage()==twitchLeft&&twitchCount>10){
            setImage(botLeft);
            twitchCount=0;
        }
  }
  public int getRandom(int ran){
      return Greenfoot.getRandomNumber(ran);
  }
  public void spawnSpiderlings(){
      int i;
      for(i=0;i<5;i++){
          getWorld().addObject (new Spiderling(this), getX()+ (Greenfoot.getRandomNumber(50)-25), getY()+(Greenfoot.getRandomNumber(50)-25));
      }
      spellCast = 0;
      i = 0;
  } 
  public Robot findBot(){
      return (Robot)getOneIntersectingObject(Robot.class);
  }
  public List findNear(int dst, java.lang.Class cls){
      return getObjectsInRange(dst, cls);
  }
  public void randomTurn(){
      if(Greenfoot.getRandomNumber(100)<5){
          turn(Greenfoot.getRandomNumber(50)-25);
      }
  }
  
  public void localTeleport(){
      x = getWorld().getWidth();
      y = getWorld().getHeight();
      List<Robot> target = findNear(100, Robot.class);
      // The bot lands near the first robot within 100 pixels, offset on each axis by the
      // difference of two random thirds; in the 1000-pixel-wide world the x offset falls between
      // -333 and 333.
      setLocation((target.get(0).getX()+(getRandom(x)/3-getRandom(x)/3 )),(target.get(0).getY()+(getRandom(y)/3-getRandom(y)/3 )));
        timeSinceTeleport = 0;
  }
  
  public void randomTeleport(){
      x = getWorld().getWidth();
      y = getWorld().getHeight();
      setLocation((getRandom(x)),(getRandom(y)));
  }
  
  public void releaseSwarm(){
      int i;
      for (i=0;i<50;i++){
          getWorld().addObject (new Spiderling(this), getX(), getY());
      }
      i = 0;
      randomTeleport();
      swarm = 0;
    }
  public ArrayList getBots(){
      return (ArrayList)getObjectsInRange(50, Robot.class);
  }
  
  public boolean atWorldEdge() { // If the bot is at any of the world's edges
    if (getX() < 20 || getX() > getWorld().getWidth()-20) {
        return true;
    } else if (getY() < 20 || getY() > getWorld().getHeight()-20) {
        return true;
    }
    return false;
  }
  public void turnAtEdge() { // Allows the bot to turn around when it bumps into an edge
        if (atWorldEdge()) {
            // Each edge hit alternates between facing left with neg at -1 and facing right with
            // neg at 1, which reverses the walking direction.
            if(imgswch!=1){
                setImage(botLeft);
                imgswch++;
                neg = -1;
            }else{
                setImage(bot);
                imgswch=0;
                neg = 1;
            }
            
        }
    }
    public void checkStuck(){ // If this failsafe is activated, the bot is likely trapped
        // This uses a 19-pixel margin, one less than atWorldEdge, so it triggers only once the bot
        // is already past the band where turnAtEdge reacts.
        if (getX()<19||getY()<19||getX()>getWorld().getWidth()-19||getY()>getWorld().getHeight()-19){
            randomTeleport();
        }
    }
    public void worldWrap(){
      // The bot jumps to the opposite edge, 20 pixels in; only one axis is wrapped per call.
      if(getX()<20)setLocation(getWorld().getWidth()-20, getY());
      else if(getX()>getWorld().getWidth()-20)setLocation(20,getY());
      else if(getY()<20)setLocation(getX(),getWorld().getHeight()-20);
      else if(getY()>getWorld().getHeight()-20)setLocation(getX(),20);
    }
}
