/*
 * Plays the BattleBots world through GreenfootWindow.actRound, one round at a time, with keys held
 * in Greenfoot's static key set, and checks positions, health, actor counts and screen text after
 * set numbers of rounds. Most tests begin with play(), which builds a world, moves its
 * Cyberanchula off the soldier's firing row and presses Enter to leave the level screen. Helpers
 * add actors, count them and read pauseScreen's private text by reflection. Held keys outlive each
 * test, so releaseKeys lets go of every name in KEYS afterwards; a new key used by a test has to
 * be added there.
 */
import static org.junit.jupiter.api.Assertions.*;

import greenfoot.Actor;
import greenfoot.GreenfootImage;
import greenfoot.GreenfootWindow;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives BattleBots through act rounds, as the Greenfoot window runs it, with keys held down.
 */
class BattleBotsTest
{
    /**
     * Every key name the tests hold down; releaseKeys only releases these.
     */
    private static final String[] KEYS = {"a", "d", "w", "s", "left", "right", "up", "down",
                                           "space", "enter", "1", "2", "3"};
    private BattleBots world;
    private Soldier soldier;
    private Cyberanchula bystander;

    /**
     * Runs after each test, failed ones too, because Greenfoot.keysDown is static and would carry
     * held keys into the next test's world.
     */
    @AfterEach
    void releaseKeys()
    {
        for (String key : KEYS) {
            GreenfootWindow.holdKey(key, false);
        }
    }

    /** Starts a game with its Cyberanchula moved well away from the soldier's line, and Enter. */
    private void play()
    {
        world = new BattleBots();
        bystander = world.getObjects(Cyberanchula.class).get(0);
        // The soldier starts at (950, 300) and fires left along row 300, so moving the bystander
        // to (250, 100) keeps shots from hitting it unless a test places a target there.
        bystander.setLocation(250, 100);
        soldier = world.getObjects(Soldier.class).get(0);
        // One round with Enter held ends the paused level screen; enterContinues checks that
        // isPaused is false afterwards.
        press("enter");
    }

    private void rounds(int count)
    {
        for (int i = 0; i < count; i++) {
            GreenfootWindow.actRound(world);
        }
    }

    /** Runs rounds until the condition holds, failing after the most rounds given. */
    private void roundsUntil(BooleanSupplier condition, int most)
    {
        // The condition is tested before each round, so one already true runs no rounds; the
        // assertion fails when i reaches most, so at most `most` rounds run.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < most, "not within " + most + " rounds");
            rounds(1);
        }
    }

    /**
     * The key is down for exactly one round, so anything reacting to it sees it in a single act.
     */
    private void press(String key)
    {
        GreenfootWindow.holdKey(key, true);
        rounds(1);
        GreenfootWindow.holdKey(key, false);
    }

    private <A extends Actor> A add(A actor, int x, int y)
    {
        world.addObject(actor, x, y);
        return actor;
    }

    private int count(Class<?> cls)
    {
        return world.getObjects(cls).size();
    }

    private String screenText() throws ReflectiveOperationException
    {
        // Reads the first pauseScreen in the world, so callers need one present or get(0) throws
        // IndexOutOfBoundsException.
        Field text = pauseScreen.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(world.getObjects(pauseScreen.class).get(0));
    }

    private void assertAt(Actor actor, int x, int y)
    {
        // Comparing "x,y" strings puts both coordinates in one failure message.
        assertEquals(x + "," + y, actor.getX() + "," + actor.getY());
    }

    @Test
    void startShowsTheLevelScreenAndHoldsTheWorld() throws Exception
    {
        world = new BattleBots();
        Cyberanchula bot = world.getObjects(Cyberanchula.class).get(0);
        // The Cyberanchula's start is expected anywhere in x 20 to 352 and y 200 to 499.
        assertTrue(bot.getX() >= 20 && bot.getX() <= 352 && bot.getY() >= 200 && bot.getY() <= 499);
        soldier = world.getObjects(Soldier.class).get(0);
        assertAt(soldier, 950, 300);
        assertAt(world.getObjects(pauseScreen.class).get(0), 500, 300);
        assertAt(world.healthCounter, 950, 25);
        // Two rounds without Enter leave the world paused on the level screen.
        rounds(2);
        assertTrue(world.isPaused);
        assertEquals("Level: 1\n\rMovement: WASD\n\rShoot: Space\n\rSwitch Weapon: 1,2,3\n\r"
                     + "Press Enter to Continue", screenText());
        assertEquals(4, world.healthCounter.lives);
        assertEquals(1, world.level);

        int x = bot.getX(), y = bot.getY();
        // While paused, held a and space and an added Bullet must change nothing: bot and soldier
        // stay put, health stays 100, and no Bullet is left after 30 rounds.
        add(new Bullet(1, 1), 500, 500);
        GreenfootWindow.holdKey("a", true);
        GreenfootWindow.holdKey("space", true);
        rounds(30);
        assertAt(bot, x, y);
        assertAt(soldier, 950, 300);
        assertEquals(100.0, soldier.getHealth());
        assertEquals(0, count(Bullet.class));
    }

    @Test
    void enterContinues()
    {
        play();
        assertFalse(world.isPaused);
        assertEquals(0, count(pauseScreen.class));
        press("a");
        // One round of "a" moves the soldier 3 px left: 950 to 947.
        assertAt(soldier, 947, 300);
    }

    @Test
    void keysMoveTheSoldierAndTurnIt()
    {
        play();
        String[][] keySets = {{"a", "d", "w", "s"}, {"left", "right", "up", "down"}};
        for (String[] keys : keySets) {
            // Right moves 3 px to 953 and sets imgSwitch to -1; left returns to 950 with 1; up
            // moves 5 px, 300 to 295, and down returns. Both key sets must behave the same.
            press(keys[1]);
            assertAt(soldier, 953, 300);
            assertEquals(-1, soldier.imgSwitch);
            press(keys[0]);
            assertAt(soldier, 950, 300);
            assertEquals(1, soldier.imgSwitch);
            press(keys[2]);
            assertAt(soldier, 950, 295);
            press(keys[3]);
            assertAt(soldier, 950, 300);
        }
    }

    @Test
    void twoBulletsDestroyACyberanchula()
    {
        play();
        Cyberanchula target = add(new Cyberanchula(), 700, 300);
        // The bullet appears at 875, 75 px left of the soldier, and moves 5 px per round: 875,
        // then 870.
        press("space");
        Bullet bullet = world.getObjects(Bullet.class).get(0);
        assertAt(bullet, 875, 300);
        rounds(1);
        assertAt(bullet, 870, 300);
        // The first hit takes the target from 100 to 50 health and leaves one Explosion; held
        // space fires until a second hit removes it, leaving a second Explosion.
        roundsUntil(() -> bullet.getWorld() == null, 49);
        assertEquals(50.0, target.getHealth());
        assertEquals(1, count(Explosion.class));
        GreenfootWindow.holdKey("space", true);
        roundsUntil(() -> target.getWorld() == null, 100);
        assertEquals(2, count(Explosion.class));
    }

    @Test
    void smallBulletDestroysASpiderling()
    {
        play();
        // "2" selects the small bullet; a Spiderling at 840 is reached within one round after
        // firing, and both go, leaving one Explosion.
        press("2");
        Spiderling spiderling = add(new Spiderling(bystander), 840, 300);
        press("space");
        rounds(1);
        assertNull(spiderling.getWorld());
        assertEquals(0, count(Bullet.class));
        assertEquals(1, count(Explosion.class));
    }

    @Test
    void portalGunCarriesTheSoldierToWhereTheLaserEnded()
    {
        play();
        press("3");
        // Weapon 3 puts a blue portal at the soldier's spot and a laser that is at 855 one round
        // later.
        press("space");
        assertAt(world.getObjects(PortalB.class).get(0), 950, 300);
        Bullet laser = world.getObjects(Bullet.class).get(0);
        rounds(1);
        assertAt(laser, 855, 300);
        roundsUntil(() -> count(PortalR.class) > 0, 50);
        // The red portal is expected at x 15 on the soldier's row; on the next round the soldier
        // is moved there and both portals vanish.
        assertAt(world.getObjects(PortalR.class).get(0), 15, 300);
        rounds(1);
        assertAt(soldier, 15, 300);
        assertEquals(0, count(PortalB.class) + count(PortalR.class));

        // A red portal left behind once its blue one has gone is cleared by the next shot.
        add(new PortalR(), 500, 550);
        // With a lone red portal present, the next shot's blue portal must appear with no red one
        // left.
        GreenfootWindow.holdKey("space", true);
        roundsUntil(() -> count(PortalB.class) > 0, 50);
        assertEquals(0, count(PortalR.class));
        assertAt(world.getObjects(PortalB.class).get(0), 15, 300);
    }

    @Test
    void cyberanchulaReleasesFiveSpiderlings()
    {
        play();
        // No spiderlings in 150 rounds; the next round brings five, each within 26 px of the
        // bystander on both axes.
        rounds(150);
        assertEquals(0, count(Spiderling.class));
        rounds(1);
        List<Spiderling> spiderlings = world.getObjects(Spiderling.class);
        assertEquals(5, spiderlings.size());
        for (Spiderling spiderling : spiderlings) {
            assertTrue(Math.abs(spiderling.getX() - bystander.getX()) <= 26
                       && Math.abs(spiderling.getY() - bystander.getY()) <= 26);
        }
    }

    @Test
    void spiderlingChasesTheSoldierAndTakesTenHealth()
    {
        play();
        Spiderling spiderling = add(new Spiderling(bystander), 800, 300);
        rounds(1);
        // The spiderling moves 15 px per round toward the soldier: 800 to 815.
        assertAt(spiderling, 815, 300);
        roundsUntil(() -> spiderling.getWorld() == null, 20);
        // Reaching the soldier costs 10 health, 100 to 90, and removes the spiderling with one
        // Explosion.
        assertEquals(90.0, soldier.getHealth());
        assertEquals(1, count(Explosion.class));
    }

    @Test
    void losingTheSoldierCostsALifeAndRestartsTheLevel() throws Exception
    {
        play();
        // At 10 health one spiderling hit removes the soldier that round; the next round costs a
        // life, 4 to 3, replaces the Cyberanchula and brings a fresh soldier at (950, 300) with
        // 100 health.
        soldier.setHealth(10);
        add(new Spiderling(bystander), 900, 300);
        rounds(1);
        assertNull(soldier.getWorld());
        rounds(1);
        assertEquals(3, world.healthCounter.lives);
        assertNull(bystander.getWorld());
        assertEquals(1, count(Cyberanchula.class));
        Soldier fresh = world.getObjects(Soldier.class).get(0);
        assertAt(fresh, 950, 300);
        assertEquals(100.0, fresh.getHealth());
        rounds(1);
        assertTrue(world.isPaused);
        assertTrue(screenText().startsWith("Level: 1\n"));
    }

    @Test
    void clearingAWaveStartsTheNextLevel() throws Exception
    {
        play();
        // Expiring the only Cyberanchula clears the wave: the next round sets level 2 with two
        // Cyberanchula and a new Soldier object.
        bystander.botExpired();
        rounds(1);
        assertEquals(2, world.level);
        assertEquals(2, count(Cyberanchula.class));
        assertEquals(1, count(Soldier.class));
        assertNotSame(soldier, world.getObjects(Soldier.class).get(0));
        rounds(1);
        assertTrue(world.isPaused);
        assertTrue(screenText().startsWith("Level: 2\n"));
    }

    @Test
    void gameOverAndEnterStartsAgainAtLevelOne() throws Exception
    {
        play();
        // From 2 lives, losing the soldier leaves 1 and the Game Over screen; Enter resets to
        // level 1 with 4 lives.
        world.healthCounter.lives = 2;
        world.level = 2;
        soldier.botExpired();
        rounds(2);
        assertEquals(1, world.healthCounter.lives);
        assertTrue(world.isPaused);
        assertEquals("Game Over\n\r\n\rPress Enter to Play Again", screenText());
        press("enter");
        assertEquals(1, world.level);
        assertEquals(4, world.healthCounter.lives);
        assertEquals(1, count(Cyberanchula.class));
        assertEquals(1, count(Soldier.class));
        rounds(1);
        assertTrue(world.isPaused);
        assertTrue(screenText().startsWith("Level: 1\n"));

        // The counter's own game over, when the last life goes: it too leaves one soldier and screen.
        world.healthCounter.lives = 1;
        world.getObjects(Soldier.class).get(0).botExpired();
        rounds(2);
        assertEquals(4, world.healthCounter.lives);
        assertEquals(1, count(Soldier.class));
        assertEquals(1, count(pauseScreen.class));
    }

    @Test
    void bulletsSpendACyberachnidiaAndRemoveIt()
    {
        play();
        Cyberachnidia robot = add(new Cyberachnidia(), 800, 300);
        GreenfootWindow.holdKey("space", true);
        // Each bullet takes 50 health: 100 to 50 on the first hit; the robot stays at (800, 300)
        // and is removed at 0.
        roundsUntil(() -> robot.getHealth() < 100, 20);
        assertEquals(50.0, robot.getHealth());
        assertAt(robot, 800, 300);
        roundsUntil(() -> robot.getWorld() == null, 60);
        assertEquals(0.0, robot.getHealth());
    }

    @Test
    void explosionGrowsShrinksAndRemovesItself()
    {
        world = new BattleBots();
        Explosion explosion = add(new Explosion(), 500, 100);
        // Frames are 5 px apart, 5 to 60. Rounds 1 to 11 raise imageNo to 11 (60 px); round 12
        // reaches 12, flips increment to -1 and adds -2, giving 10; round 22 reaches 0 (5 px);
        // round 23 reaches -1 and removes the explosion.
        assertEquals(5, explosion.getImage().getWidth());
        rounds(11);
        assertEquals(60, explosion.getImage().getWidth());
        rounds(11);
        assertEquals(5, explosion.getImage().getWidth());
        rounds(1);
        assertNull(explosion.getWorld());
    }

    @Test
    void weaponsOneAndTwoFireEveryFiftyAndEveryTenActs()
    {
        play();
        GreenfootWindow.holdKey("space", true);
        // Weapon 1 with space held gives one bullet in 50 rounds and a second on round 51.
        rounds(50);
        assertEquals(1, count(Bullet.class));
        rounds(1);
        assertEquals(2, count(Bullet.class));
        GreenfootWindow.holdKey("space", false);
        press("2");
        rounds(50);
        GreenfootWindow.holdKey("space", true);
        // After 50 idle rounds, weapon 2 adds its next bullet within 10 rounds and another on
        // round 11, one every ten.
        rounds(10);
        assertEquals(3, count(Bullet.class));
        rounds(1);
        assertEquals(4, count(Bullet.class));
    }

    @Test
    void bulletsEndAtTheEdgeAndOnlyTheBigOneExplodes()
    {
        play();
        press("d");
        press("space");
        rounds(1);
        assertEquals(0, count(Bullet.class));
        // After "d" turns the soldier right, the big bullet ends at the right edge, x 999, leaving
        // an Explosion there.
        assertAt(world.getObjects(Explosion.class).get(0), 999, 300);
        press("2");
        GreenfootWindow.holdKey("space", true);
        roundsUntil(() -> count(Bullet.class) > 0, 50);
        GreenfootWindow.holdKey("space", false);
        rounds(1);
        // The small bullet also ends at the edge but leaves no Explosion.
        assertEquals(0, count(Bullet.class) + count(Explosion.class));
    }

    @Test
    void laserStopsAtARobotWhichTheRedPortalSendsToTheBlueOneAndANewShotClearsAnOldPair()
    {
        play();
        Cyberachnidia robot = add(new Cyberachnidia(), 500, 300);
        press("3");
        press("space");
        GreenfootWindow.holdKey("w", true);
        // Holding w for 12 rounds moves the soldier up 60 px, 300 to 240, while the laser flies
        // toward the robot at 500.
        rounds(12);
        GreenfootWindow.holdKey("w", false);
        roundsUntil(() -> count(PortalR.class) > 0, 20);
        // The laser stops at the robot, and the red portal is expected 35 px past it at 535; next
        // round the robot is sent to the blue portal at (950, 300).
        assertAt(world.getObjects(PortalR.class).get(0), 535, 300);
        rounds(1);
        assertAt(robot, 950, 300);
        assertEquals(0, count(PortalB.class) + count(PortalR.class));

        GreenfootWindow.holdKey("space", true);
        roundsUntil(() -> count(PortalB.class) > 0, 50);
        GreenfootWindow.holdKey("space", false);
        GreenfootWindow.holdKey("s", true);
        rounds(12);
        GreenfootWindow.holdKey("s", false);
        // Once this laser ends, one red portal remains beside its blue one.
        roundsUntil(() -> count(Bullet.class) == 0, 50);
        assertEquals(1, count(PortalR.class));
        GreenfootWindow.holdKey("space", true);
        roundsUntil(() -> count(Bullet.class) > 0, 50);
        // The next shot clears the old red portal, leaving only its new blue one.
        assertEquals(0, count(PortalR.class));
        assertEquals(1, count(PortalB.class));
    }

    @Test
    void cyberanchulaBacksAwayFromANearSoldierAndTwitches()
    {
        play();
        Cyberanchula bot = add(new Cyberanchula(), 700, 300);
        GreenfootImage first = bot.getImage();
        rounds(11);
        // A Cyberanchula 250 px from the soldier backs away 1 px per round: 700 to 689 in 11
        // rounds.
        assertAt(bot, 689, 300);
        // Its image holds for 11 rounds, changes on the 12th and is back after 12 more.
        assertSame(first, bot.getImage());
        rounds(1);
        assertNotSame(first, bot.getImage());
        rounds(12);
        assertSame(first, bot.getImage());
    }

    @Test
    void destroyedCyberanchulaReleasesASwarmOnlyOnLevelsDivisibleByThree()
    {
        play();
        Cyberanchula other = add(new Cyberanchula(), 600, 500);
        world.level = 2;
        // On level 2 botExpired releases no spiderlings; on level 3 it releases 50 at once and
        // removes the bot.
        bystander.botExpired();
        assertEquals(0, count(Spiderling.class));
        world.level = 3;
        other.botExpired();
        assertEquals(50, count(Spiderling.class));
        assertNull(other.getWorld());
    }
}
