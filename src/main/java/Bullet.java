/*
 * Projectile fired by the soldier. The constructor picks images, speed and damage from the weapon
 * type. Each act moves it sideways, removes it within 20 pixels of any world edge, and otherwise
 * hits the first robot within 50 pixels. Every removal goes through botExpired, which leaves an
 * explosion for regular shots or a red portal where a laser stops.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

import java.util.List;

public class Bullet extends Actor
{
    private int imgSwitch;
    private GreenfootImage bulletRight;
    private GreenfootImage bulletLeft;
    public boolean dead = false; 
    private int speed;
    private int damage = 0;

    // Bullet type
    private int type;
    /**
     * Constructor for objects of class Bullet
     */
    public Bullet(int direction, int type)
    {
        this.type = type;
        if(type==1){ // Regular
            bulletRight = new GreenfootImage("bullet(R).png");
            bulletLeft = new GreenfootImage("bullet(L).png");
            // A direction of 1 gives a speed of -5, which moves the unrotated bullet 5 pixels left
            // per act; a direction of -1 moves it right.
            speed = -5*direction;
            damage = 50;

        }
        else if(type==2){ // Small Bullet
            bulletRight = new GreenfootImage("smallBullet(R).png");
            bulletLeft = new GreenfootImage("smallBullet(L).png");
            speed = -5*direction;
            damage = 10;
        }
        else if(type==3){ // Laser
            bulletRight = new GreenfootImage("Laser.png");
            bulletLeft = new GreenfootImage("Laser.png");
            // Lasers travel four times as fast and deal no damage, but they still expire on the
            // first robot they reach.
            speed = -20*direction;
            damage = 0;
        }
        if(direction>0)setImage(bulletLeft);
        else setImage(bulletRight);
        imgSwitch = direction;
    }

    /**
     * Act - do whatever the Bullet wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
        if(!dead){
            move(speed);
            boomAtEdge();
            // This is checked again because boomAtEdge may already have removed the bullet from
            // the world, and range queries on it would then fail.
            if(!dead)checkCollision();
        }
    }
    public void boomAtEdge(){ // Checks if the bullet floats out of the game world
        if (getX() < 20 || getX() > getWorld().getWidth()-20) { 
            botExpired();
        } else if (getY() < 20 || getY() > getWorld().getHeight()-20) { 
            botExpired();
        }
    }    
    public void checkCollision(){
        List<Robot> target = getObjectsInRange(50, Robot.class);
        if(target.size()>0){
            target.get(0).adjustHealth(damage, "damage");
            // With the 100 starting health from Robot, two regular hits bring a robot to 0 and
            // remove it, while a small bullet needs ten hits.
            if (target.get(0).getHealth() <= 1) { // Remove bot if expired
                target.get(0).botExpired();
                BattleBots battlebots = (BattleBots) getWorld();
                battlebots.removeObject(target.get(0));
            }
            botExpired();

        }else if(type==2){
            if(getObjectsInRange(50, Spiderling.class).size()>0){
                List<Spiderling> bot = getObjectsInRange(50, Spiderling.class);
                bot.get(0).botExpired();
                botExpired();
            }
        }
    }
    public void botExpired(){
        dead = true; 
        BattleBots battlebots = (BattleBots) getWorld();
        if(type==1)battlebots.addObject(new Explosion(), getX(), getY());
        else if(type==3)battlebots.addObject(new PortalR(), getX(), getY());
        battlebots.removeObject(this);
    }
}
