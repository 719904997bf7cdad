/*
 * Checks each rule of play by the numbers it leaves in the game's fields and in its save. host
 * builds the backend once per class, and freshSave points the save at a new temporary folder
 * before each test. A test launches through start, which can seed the save, then moves time with
 * run or until, taps actors through the stage, and sets g.r to a scripted Random before the game
 * rolls.
 */
package com.pelredex.sy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MyGdxGame in libGDX's headless backend, with a stand-in GL20 that accepts every call, driven
 * frame by frame and touched where a player would touch.
 */
public class GameTest {
	/**
	 * With this fixed frame time, run(1) is about 20 frames, with float rounding deciding the last
	 * one.
	 */
	static final float DT = 0.05f;
	/**
	 * It is static because the application built in host reads it in getPreferences; each test
	 * gets its own folder, so no save carries over between tests.
	 */
	static File prefsDir;

	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	MyGdxGame g;
	/**
	 * Counts the calls the game makes on its PlayServices; start does not reset it, so it counts
	 * across every launch in one test.
	 */
	int ads;

	@BeforeClass
	public static void host() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the headless loop from rendering, so frames run only when a test
		// calls g.render().
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public Preferences getPreferences(String name) {
				// Builds a new HeadlessPreferences on every call, reading prefsDir at that moment,
				// so each call sees what was last flushed in the current folder.
				return new HeadlessPreferences(Gdx.files.absolute(new File(prefsDir, name).getPath()));
			}
		};
		// Set after the backend starts. Shader and program creation return handle 1, and compile
		// or link status queries write 1, so shaders build as if compiled; every other call gets a
		// zero-like value for its return type.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (p, m, a) -> {
			String n = m.getName();
			if (n.equals("glCreateShader") || n.equals("glCreateProgram")) return 1;
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
					&& ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)) ((IntBuffer) a[2]).put(0, 1);
			Class<?> t = m.getReturnType();
			return t == int.class ? 0 : t == boolean.class ? false : t == String.class ? "" : null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 720; }
			@Override public int getHeight() { return 1280; }
			@Override public int getBackBufferWidth() { return 720; }
			@Override public int getBackBufferHeight() { return 1280; }
			@Override public float getDeltaTime() { return DT; }
		};
	}

	@Before
	public void freshSave() {
		prefsDir = tmp.getRoot();
	}

	/** Launches the game; key/value pairs, if given, are written into the save before launch. */
	MyGdxGame start(Object... save) {
		// The first launch writes the default save; the pairs are put after it and flushed, so the
		// second launch reads them.
		if (save.length > 0) {
			launch();
			Preferences pre = Gdx.app.getPreferences("Pre");
			for (int i = 0; i < save.length; i += 2) pre.putInteger((String) save[i], (Integer) save[i + 1]);
			pre.flush();
		}
		return launch();
	}

	MyGdxGame launch() {
		g = new MyGdxGame(() -> ads++);
		g.create();
		g.resize(720, 1280);
		return g;
	}

	void run(float seconds) {
		// Renders while the summed time stays below seconds, so run(9.2f) is about 184 frames.
		for (float t = 0; t < seconds; t += DT) g.render();
	}

	boolean until(BooleanSupplier done, float seconds) {
		// done is checked before every frame and once more at the end, so false means it never
		// held within the time.
		for (float t = 0; t < seconds && !done.getAsBoolean(); t += DT) g.render();
		return done.getAsBoolean();
	}

	Vector2 screen(Actor a) {
		return g.stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
	}

	void press(Actor a) {
		Vector2 p = screen(a);
		// Pointer 0, button 0: the stage sends the touch to whatever actor is hit at that point,
		// so a hidden or covered actor misses it.
		g.stage.touchDown((int) p.x, (int) p.y, 0, 0);
	}

	void release(Actor a) {
		Vector2 p = screen(a);
		g.stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	void tap(Actor a) {
		press(a);
		release(a);
	}

	/** Random whose nextInt answers the given values in turn, then 0. */
	static Random draws(int... values) {
		// Only nextInt(int) is scripted, and it ignores bound; other Random methods still draw
		// normally.
		return new Random() {
			int i;
			@Override public int nextInt(int bound) { return i < values.length ? values[i++] : 0; }
		};
	}

	/** Past the splash and story, advances with the given draws until the other ship is met. */
	void meetShip(int... draws) {
		// 9.2 s gets past the opening story and lets the buttons rise far enough to be hit.
		run(9.2f);
		// With no draws every roll is 0, which brings the merchant; draws of 0 then 50 bring the
		// pirate.
		g.r = draws(draws);
		tap(g.qx);
		assertTrue(until(() -> g.bdhk1, 30));
	}

	Preferences save() {
		return Gdx.app.getPreferences("Pre");
	}

	@Test
	public void startWritesDefaultSaveThenStoryThenButtons() {
		start();
		assertTrue(save().getBoolean("csh"));
		assertEquals(1000, save().getInteger("rl"));
		assertEquals(10, save().getInteger("f"));
		assertEquals(g.yuan.y1, g.对话);
		assertEquals(new Vector3(360, 640, 0), g.camera.position);
		run(7);
		assertEquals(g.yuan.y3, g.对话);
		assertEquals(-200, g.qx.getY(), 0);
		run(3);
		assertEquals("目前船的情况: HP:1000 船防:10 炮弹伤害:200", g.对话);
		assertEquals(100, g.qx.getY(), 0);
		assertEquals(340, g.sh.getY(), 0);
		assertEquals(220, g.wp.getY(), 0);
	}

	@Test
	public void advanceSpendsFuelAndStopsAtTheNextShip() {
		start();
		run(9.2f);
		// The advance costs 30 fuel for each of the 4 people, taking 1000 down to 880, and these
		// draws set the bounty to 680.
		g.r = draws(0, 50);
		tap(g.qx);
		assertEquals(880, g.燃料);
		assertTrue(g.bqx);
		assertFalse(g.qx.isVisible());
		assertEquals(680, g.赏金);
		assertTrue(until(() -> g.bpz, 20));
		assertFalse(g.bqx);
		assertEquals(2, g.前进速度);
	}

	@Test
	public void advanceRefusedWithoutFuelOrPeople() {
		// One save holds fuel 119, one short of the 120 that four people need; the other holds a
		// crew of 0.
		for (Object[] save : new Object[][] {{"rl", 119}, {"rs", 0}}) {
			start(save);
			int fuel = g.燃料;
			run(9.2f);
			tap(g.qx);
			assertFalse(g.bqx);
			assertEquals(fuel, g.燃料);
			g.render();
			assertEquals("有人且每人消耗30燃料才前行", g.对话);
		}
	}

	@Test
	public void diverComesBackWithAnItemOrIsLost() {
		start();
		run(9.2f);
		// A draw of 16 brings the diver back and 3 chooses item 4; a later draw of 15 loses him at
		// once.
		g.r = draws(16, 3);
		tap(g.sh);
		assertEquals(3, g.人数);
		assertEquals(1, g.下水);
		assertTrue(until(() -> g.下水 == 0, 30));
		assertEquals(4, g.人数);
		assertEquals(1, g.道具数4);
		assertTrue(g.time2 < 2);
		assertTrue(until(() -> g.sh.isVisible(), 5));
		g.r = draws(15);
		tap(g.sh);
		assertEquals(3, g.人数);
		assertEquals(0, g.下水);
	}

	@Test
	public void itemPanelUsesAnItemAndCloses() {
		start("dj1", 1);
		run(9.2f);
		tap(g.wp);
		g.render();
		assertTrue(g.dhk1.isVisible());
		assertTrue(g.dj1.isVisible());
		assertFalse(g.dj2.isVisible());
		tap(g.dj1);
		assertEquals("皮鞋", g.物名);
		assertEquals(1, g.数量);
		tap(g.sy1);
		assertEquals(15, g.防);
		assertEquals(0, g.道具数1);
		// dhqr3 closes the item detail and dhqr2 closes the panel; closing the panel is what calls
		// the ad.
		tap(g.dhqr3);
		g.render();
		assertTrue(g.bwp);
		assertFalse(g.sy1.isVisible());
		tap(g.dhqr2);
		g.render();
		assertFalse(g.dhk1.isVisible());
		assertTrue(g.qx.isVisible());
		assertEquals(1, ads);
	}

	int[] state() {
		return new int[] {g.防, g.饮食, g.燃料, g.炮弹伤害1, g.人数, g.道具数1, g.道具数2, g.道具数3, g.道具数4,
				g.道具数5, g.道具数6, g.道具数7, g.道具数8, g.道具数9};
	}

	@Test
	public void everyItemUseDoesWhatItsLabelSays() {
		start("dj1", 3, "dj2", 3, "dj3", 3, "dj4", 3, "dj5", 3, "dj6", 3, "dj7", 3, "dj8", 3, "dj9", 3);
		run(9.2f);
		tap(g.wp);
		g.render();
		Actor[] items = {g.dj1, g.dj2, g.dj3, g.dj4, g.dj5, g.dj6, g.dj7, g.dj8, g.dj9};
		Actor[] uses = {g.sy1, g.sy2, g.sy3};
		String[] stats = {"船防", "饮食", "燃料", "炮弹伤害", "人数"};
		Pattern plus = Pattern.compile("(\\D+)\\+(\\d+)");
		for (int i = 0; i < 9; i++) {
			tap(items[i]);
			for (int u = 0; u < 3; u++) {
				// The expected change comes from the label as shown, so the test holds whatever
				// numbers the labels carry.
				String label = u == 0 ? g.用法1 : u == 1 ? g.用法2 : g.用法3;
				int[] expected = state();
				expected[5 + i]--;
				Matcher m = plus.matcher(label);
				// Two labels are not of the form stat+N: one gives 2 of item 1, the other 1 of
				// item 2.
				if (label.equals("获得2只皮鞋")) expected[5] += 2;
				else if (label.equals("获得神秘粪便")) expected[6] += 1;
				else {
					assertTrue(label, m.matches());
					// stats follows the order of state(), so a name's position is the index to
					// raise; an unknown name gives -1 and throws.
					expected[Arrays.asList(stats).indexOf(m.group(1))] += Integer.parseInt(m.group(2));
				}
				tap(uses[u]);
				assertArrayEquals(label, expected, state());
			}
			int[] empty = state();
			tap(g.sy1);
			assertArrayEquals(empty, state());
			tap(g.dhqr3);
			g.render();
		}
	}

	@Test
	public void merchantTradesRepairsSellsAPersonAndLeaves() {
		start("hp", 400, "jq", 3000);
		meetShip();
		assertTrue(until(() -> g.gm1.isVisible(), 3));
		// Item 1 costs 700 to buy and fetches 350 when sold: 3000, then 2300, then 2650.
		tap(g.gm1);
		assertEquals(1, g.道具数1);
		assertEquals(2300, g.金钱);
		tap(g.jm1);
		assertEquals(0, g.道具数1);
		assertEquals(2650, g.金钱);
		tap(g.xl);
		assertEquals(1000, g.hp);
		tap(g.mr);
		assertEquals(5, g.人数);
		assertEquals(1550, g.金钱);
		tap(g.bjybn);
		assertEquals(1, ads);
		assertTrue(g.qx.isVisible());
		assertFalse(g.gm1.isVisible());
		tap(g.qx);
		assertTrue(until(() -> g.bpz, 20));
		run(1);
		assertFalse(g.gm1.isVisible());
		run(0.3f);
		assertTrue(g.gm1.isVisible());
	}

	@Test
	public void merchantRefusesWithoutMoneyOrItem() {
		start("jq", 99, "hp", 500);
		meetShip();
		assertTrue(until(() -> g.gm1.isVisible(), 3));
		for (Actor a : new Actor[] {g.gm1, g.gm2, g.gm3, g.xl, g.mr, g.jm1, g.jm2, g.jm3}) tap(a);
		assertEquals(99, g.金钱);
		assertEquals(500, g.hp);
		assertArrayEquals(new int[] {10, g.饮食, 880, 200, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0}, state());
	}

	@Test
	public void pirateDemandIsPaidWhenMoneyCoversIt() {
		// 679 is one short of the 680 demand, so paying does nothing and calls no ad.
		start("jq", 679);
		meetShip(0, 50);
		assertTrue(until(() -> g.jq.isVisible(), 3));
		assertTrue(g.bmf && g.zdbn.isVisible());
		tap(g.jq);
		assertEquals(679, g.金钱);
		assertEquals(0, ads);
		// 680 pays the demand in full, raises difficulty to 2 and calls the ad, counted on from
		// the 0 above.
		start("jq", 680);
		meetShip(0, 50);
		assertTrue(until(() -> g.jq.isVisible(), 3));
		tap(g.jq);
		assertEquals(0, g.金钱);
		assertEquals(2, g.难度);
		assertEquals(1, ads);
		assertTrue(g.qx.isVisible());
	}

	/** Fires, then puts the shell on the enemy ship: across the ring it would take seconds. */
	void fireAndHit() {
		g.r = draws();
		tap(g.kh);
		assertTrue(g.bkh);
		assertFalse(g.kh.isVisible());
		// The shell's corner goes 25 units left of and below cdc; the frame that follows registers
		// the hit.
		g.pd1.setPosition(g.cdc.x - 25, g.cdc.y - 25);
		g.render();
	}

	/** Meets a pirate and starts the battle. */
	void battle() {
		meetShip(0, 50);
		assertTrue(until(() -> g.zdbn.isVisible(), 3));
		tap(g.zdbn);
		g.render();
		assertTrue(g.bzd);
		assertEquals(4, g.camera.zoom, 0);
	}

	@Test
	public void battleTurnAimFireWinAndCollect() {
		// Shell damage pdsh1 of 1200 equals the enemy's 1200 hp, so one hit wins.
		start("pdsh1", 1200);
		battle();
		assertEquals(1200, g.dhp);
		Vector3 view = g.camera.position.cpy();
		g.resize(720, 1280);
		assertEquals(view, g.camera.position);
		int fuel = g.燃料;
		press(g.fs);
		run(1);
		release(g.fs);
		assertTrue(g.cjd < 0);
		assertEquals(fuel - 2, g.燃料);
		// A finger slid off a turn or aim button before it is lifted stops it all the same.
		for (Actor b : new Actor[] {g.fs, g.ps}) {
			press(b);
			g.stage.touchDragged(0, 0, 0);
			g.stage.touchUp(0, 0, 0, 0);
		}
		assertFalse(g.bfs || g.bps);
		press(g.pn);
		run(2);
		release(g.pn);
		assertTrue(g.zzjd >= 240 && g.zzjd < 243);
		fireAndHit();
		assertTrue(g.bsl);
		assertTrue(g.dhp <= 0);
		assertTrue(g.dhqr.isVisible());
		tap(g.dhqr);
		assertEquals(1680, g.金钱);
		assertEquals(2, g.难度);
		assertEquals(1, g.camera.zoom, 0);
		assertEquals(1, ads);
		assertFalse(g.bzd);
	}

	@Test
	public void battleDamageRules() {
		start();
		battle();
		// One enemy hit takes 210 from a full 1000 hp at the default defence.
		assertTrue(until(() -> g.hp < 1000, 10));
		assertEquals(1000 - 210, g.hp);
		press(g.ps);
		run(3);
		release(g.ps);
		assertTrue(g.zzjd <= 120 && g.zzjd > 117);
		fireAndHit();
		assertEquals(1200 - 200, g.dhp);
		run(5);
		assertFalse(g.kh.isVisible());
		run(0.3f);
		assertTrue(g.kh.isVisible());
		// With defence f at 300, eight seconds of battle leave hp full.
		start("f", 300);
		battle();
		run(8);
		assertTrue(g.lq2 < 8);
		assertEquals(1000, g.hp);
	}

	@Test
	public void anHourPassesEvery30SecondsAndADayAt24() {
		// The game starts at hour 23; a diver goes in at 20 s and is still out when the hour rolls
		// to 0 and day 2, between 29 and 31 s.
		start("sj", 23);
		run(20);
		g.r = draws(16);
		tap(g.sh);
		run(9);
		assertEquals(23, g.时间);
		run(2);
		assertEquals(0, g.时间);
		assertEquals(2, g.天数);
		assertEquals(1, g.下水);
		// The new day charges 15 food for each of the 3 aboard plus the diver: 1000 - 60.
		assertEquals(1000 - (3 + 1) * 15, g.饮食);
	}

	@Test
	public void starvingEndsTheGameAndRestartRestoresTheFirstValues() {
		// Food 60 runs out within 31 s, and day 29 is one short of the 30 that the better rating
		// needs.
		start("ys", 60, "ts", 29, "dj3", 2, "nd", 4);
		run(31);
		assertTrue(g.over);
		assertEquals("饮食不足", g.syin);
		assertEquals("CXK水平!", g.pinj);
		assertTrue(g.cxks.isVisible());
		// Restart calls the ad once, restores the first values and writes them to the save, with
		// food 1000 and day 1.
		tap(g.cxks);
		g.render();
		assertFalse(g.over);
		assertEquals(1, ads);
		assertArrayEquals(new int[] {10, 1000, 1000, 200, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0}, state());
		assertEquals(1, g.天数);
		assertEquals(1, g.难度);
		assertEquals(1000, save().getInteger("ys"));
		assertEquals(1, save().getInteger("ts"));
	}

	@Test
	public void defeatAndLonelinessEndTheGameAndRatingAt30Days() {
		start("hp", 210, "ts", 30);
		battle();
		assertTrue(until(() -> g.over, 10));
		assertEquals("被击败", g.syin);
		assertEquals("不错的成绩!", g.pinj);
		// The only person dives with draw 0 and is lost; with nobody aboard, the game ends within
		// 10.5 s.
		start("rs", 1);
		run(9.2f);
		g.r = draws(0);
		tap(g.sh);
		run(10.5f);
		assertTrue(g.over);
		assertEquals("无人归来", g.syin);
	}

	@Test
	public void aNewLaunchRestoresWhatTheLastOneSaved() {
		start();
		run(9.2f);
		g.r = draws();
		tap(g.qx);
		// Half a minute of play, then a new launch with no explicit save: fuel, hour and food come
		// back as the game stored them.
		run(30);
		launch();
		assertEquals(880, g.燃料);
		assertEquals(9, g.时间);
		assertEquals(940, g.饮食);
	}
}
