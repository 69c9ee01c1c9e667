/**
 * Robot whose battle, movement and expiry hooks are all empty.
 */
public class Cyberachnidia extends Robot
{
    public Cyberachnidia()
    {
    }

    public void botExpired(){ // Process of being destroyed
        
    }    
    public void move(){
        
    }
    public void doBattle(){
        
    }
}
