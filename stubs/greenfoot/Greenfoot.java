package greenfoot;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Stand-in for the Greenfoot engine's Greenfoot class: random numbers, the keys held down (fed by
 * GreenfootWindow) and sounds. Only the members that the game calls.
 */
public class Greenfoot
{
    private static final Random random = new Random();
    static final Set<String> keysDown = new HashSet<>();

    /** A number from 0 to limit - 1. */
    public static int getRandomNumber(int limit)
    {
        return random.nextInt(limit);
    }

    /** Whether the key of this name ("a", "left", "space", "enter", "1" ...) is held down. */
    public static boolean isKeyDown(String keyName)
    {
        return keysDown.contains(keyName);
    }

    /**
     * Stand-in for the sound device: opens sounds/NAME from the classpath as audio, so a missing
     * or broken file fails, and plays nothing.
     */
    public static void playSound(String soundFile)
    {
        try (InputStream in = Greenfoot.class.getResourceAsStream("/sounds/" + soundFile)) {
            if (in == null) {
                throw new IllegalArgumentException("Could not find sound: " + soundFile);
            }
            AudioSystem.getAudioInputStream(new BufferedInputStream(in)).close();
        } catch (IOException | UnsupportedAudioFileException e) {
            throw new IllegalArgumentException("Could not open sound: " + soundFile, e);
        }
    }
}
