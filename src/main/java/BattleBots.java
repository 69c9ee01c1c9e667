import greenfoot.Greenfoot;
import greenfoot.World;

public class 
BattleBots extends World
{
    public Health healthCounter; // Displays health, lives and level
    public boolean isPaused = false; // Pause switch
    public int level = 1;
    public BattleBots()
    {    
        // Create a new world with 1000x600 cells with a cell size of 1x1 pixels.
        super(1000, 600, 1); 
        // Spawns the first wave before the counter exists; level is 1, so one Cyberanchula
        // appears.
        reset(0);
        healthCounter = new Health("Health ");
        addObject(healthCounter, getWidth()-50, 25);
    }
    public void reset(int lvl){
        // Each cleared wave passes 1, so wave n holds n Cyberanchulas.
        level += lvl;
        int x, y;
        for(int i = 0; i<level; i++){
            // x falls in 20..352 and y in 200..499 on the 1000x600 world.
            x = Greenfoot.getRandomNumber(getWidth()/3)+20;
            y = Greenfoot.getRandomNumber(getHeight()/2)+200;
            Robot cyberanchula = new Cyberanchula();
            addObject(cyberanchula, x, y);
        }
        Robot soldier = new Soldier();
        addObject(soldier, getWidth()-50, getHeight()/2);
        addObject(new pauseScreen(), getWidth()/2, getHeight()/2);
    }
}
