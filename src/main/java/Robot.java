import greenfoot.Actor;

/**
 * Basic functionality for all battlebots.
 */
public abstract class Robot extends Actor{

    private double health; // Health level
    /**
     * Every robot starts at 100 health.
     */
    private final double MAX_HEALTH = 100; // Maximum life / Starting health level
    
    private int battleCount; // Number of loops in this battle
   
    public Robot(){
        health = MAX_HEALTH;
        battleCount = 0;
    }
    /**
     * Returns this robot's current health level.
     *
     * @return the robot's current health level
     */
    public double getHealth(){
        return health;
    }

    /**
     * Sets this robot's current health level.
     *
     * @param h is the new health level
     */
    public void setHealth(double h){
        health = h;
    }
    public Robot findBot(){
        return (Robot)getOneIntersectingObject(Robot.class);
    }
    public abstract void doBattle();
    
    public abstract void move();
    
    public abstract void botExpired();
    
    /**
     * Moves the robot; if it touches another robot, it does battle and
     * expires once its health has dropped to zero or below.
     */
    @Override
    public final void act()
    {
        // Moving first means the intersection test uses the new position.
        move();
      // Battle and the expiry check run only while touching another robot; health lost elsewhere
      // is not acted on here.
      Robot otherBot = findBot();
      if (otherBot!= null) {
        doBattle();
        invincibilityCheck();
        
        // Zero here; Bullet and Spiderling remove at 1 or below.
        if (this.getHealth() <= 0) {
            botExpired();
        }
      }
    }
    
    /**
     * Currently does nothing.
     */
    public final void invincibilityCheck(){
    }
    
    
    /**
     * If the type is "damage", then adjust health by reducing "adjustment" points
     * If the type is "heal", then adjust health by increasing "adjustment" points
     */
    public final void adjustHealth(double amount, String type)
    {
        // Any other type string leaves health unchanged; type must not be null.
        if (type.equals("damage"))
            setHealth(getHealth() - amount);
        else if (type.equals("heal"))
            setHealth(getHealth() + amount);
    }
    
    /**
     * Adds the amount to health; a negative amount reduces it.
     */
    public final void adjustHealth(double amount)
    {
        // Spiderling passes -10 here.
        setHealth(getHealth() + amount);
    }
    
}
