/*
 * Runs a two-dimensional boat survival game as one libGDX listener whose fields are shared by
 * every part of the code. create() restores or seeds a Preferences save, loads sprites, sounds and
 * collision shapes, and builds a scene2d Stage of buttons whose click listeners change those same
 * fields directly. render() then runs once per frame: it advances timers, draws the world, then
 * the stage, then overlay text, and writes the save whenever a listener or game step has set bcd.
 * After that it moves the ships, aimer and shells, and calls kszd (battle), shi (divers) and ov
 * (game over) in that order, so each sees the positions set earlier in the same frame. The frame
 * ends by applying the visibility that bdhk1 and bwp ask for.
 */
package com.pelredex.sy;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

/**
 * Input listeners and render() read and write the same fields with no locking or copying, so a
 * value set in a click handler takes effect from the next frame that render() runs.
 */
public class MyGdxGame implements ApplicationListener {
	//角色图片
	Texture texture,ctp,zdbnt,bzt,pst,pnt,djt,sht,wpt,rent,dpdt,zzt,pdt,xlt,gmt,jmt,dhqrt,btxt,qxt,jqt,y1,y2,y3,y4,qdt,sc,zc,kht,fnt,fst,syt,dhk2t,dhk1t,bjyt;
	//角色精灵
	Sprite sq,chuan,dchuan,pd1,pd2,zz,ren1,ren2,btx1,btx2,sdj1,sdj2,sdj3,sdj4,sdj5,sdj6,sdj7,sdj8,sdj9,yun1,yun2,yun3,yun4;
    //纹理区域
	TextureRegion djt1,djt2,djt3,djt4,djt5,djt6,djt7,djt8,djt9;
	//多边形
	Polygon ai1,ai2;
	//定义多边形的顶点
	float[] ai1v,ai2v;
	//UI
	Stage stage;
	//各按钮
	ImageButton qx,sh,wp,fs,fn,ps,pn,kh,zdbn,dhqr,dhqr2,dhqr3,bz;
	//各图像
	Image dhk2,dhk1,sy1,sy2,sy3,gm1,gm2,gm3,jm1,jm2,jm3,bjybn,xl,mr,dj1,dj2,dj3,dj4,dj5,dj6,dj7,dj8,dj9,jq,cxks;
	//文字类
	BitmapFont font,fontcs;
	/**
	 * yu() is called once in create(); its y1 to y4 strings feed the two dialogue lines, y1 and y2
	 * at start and y3 and y4 from 6 to 9 seconds of play.
	 */
	yuyan yuan;
	/**
	 * 名1 to 名9 are the shown names of the nine item kinds, numbered the same as the 道具数 counters
	 * and the djt regions. 对话 and 对话2 are the two dialogue lines drawn at x = dx, and 提示 is a
	 * one-off message that render shows while time is between 9 and 9.5.
	 */
	String 对话 = "",对话2 = "",名1 = "皮鞋",名2 = "神秘粪便",名3 = "饮料",名4 = "酒",名5 = "油",名6 = "桶装泡面",名7 = "肾" ,名8 = "洋娃娃",名9 = "美人鱼",物名 = "",用法1 = "",用法2 = "",用法3 = "",提示 = "",pinj = "",syin = "";
	/**
	 * 道具数1 to 道具数9 count each owned item and are saved as dj1 to dj9. 商贼 is drawn from 0 to 99,
	 * and values below 45 make the next ship a merchant. csj (0 to 4) picks which three items that
	 * merchant sells at 售价1 to 售价3. dx is the x of the dialogue text, and -99999 moves it off
	 * screen to hide it.
	 */
	int 前进速度 = 2,触发 = 0,商贼 = 0,时间 = 8,天数 = 1,dhp = 1000,人数 = 4,下水 = 0,存活 = 0,lq = 5,爆炸范围1 = 150,炮弹伤害1 = 200,获得道具 = 0,dx = 80,dai = 0,
	    炮弹伤害2 = 200,难度 = 1,总数 = 10,赏金 = 0,道具数1 = 0,道具数2 = 0,道具数3 = 0,道具数4 = 0,道具数5 = 0,道具数6 = 0,道具数7 = 0,道具数8 = 0,道具数9 = 0,xxs = 0,数量 = 0,饮食 = 1000,燃料 = 1000
		,csj = 0,售价1 = 0,售价2 = 0,售价3 = 0,金钱 = 0,防 = 0,hp = 0;
	//浮点类
	float qsj = 0,time = 0f,dcjd = -90,cjd = 0,zzjd = 0,cx = 0,cy = 0,pdjd = 0,炮弹冲击力 = 780,ts1 = 0.94f,ts2 = 0.84f,ts3 = 0.91f,sjj = 0,xs = 0,ss = 0,time2 = 3,aijd = 0,wtime = 0,lq1 = 0,lq2 = 0,cx2 = 0,
	    cy2 = 0,pdjd2 = 0,tyh = 0,time3 = 0,bdx1 = 0.1f,bdx2 = 0.1f;
	//圆形类
	Circle csq,cdc,cc,pd1sh,pd2sh;
	//取随机数用
	Random r;
	//布尔类
	boolean bqx = false,bzd = false,bfs = false,bfn = false,bps = false,bpn = false,bkh = false,bsk = true,bpdpz = false,bdhk1 = false,bcd = false,bwp = false,bxx = false,
		    bjy = false,bkh2 = false,bsl = false,bpz = false,bmf = false,over = false;
	/**
	 * One batch draws both the world pass before the stage and the text pass after it, using the
	 * camera's matrix each time.
	 */
	SpriteBatch batch;
	//背景音乐音效
	Music bgmks,bgmzd;
	/**
	 * fsyx plays on firing, bzyx on any shell hit and tsyx on each dive.
	 */
	Sound bzyx,fsyx,tsyx;
    //摄像头
	OrthographicCamera camera;
	//Sharedpreferences类
	Preferences pre;
	//广告接口
	PlayServices playServices;

	/**
	 * The given playServices is only called, through showOrLoadInterstital(), by the confirm
	 * buttons that end a trade, a battle, a pay-off, the item panel or a game.
	 */
	public MyGdxGame(PlayServices playServices) {
		this.playServices = playServices;
	}

	/**
	 * Listeners built here refer to actors created further down (qx's handler uses dhk2, sh and
	 * wp, for instance). That works because handlers only run on input, after create() has
	 * returned, but create() itself must still finish building every actor before the first frame.
	 */
	@Override
	public void create () {
		// getBoolean returns false for a key that is missing, so on a first run csh is stored as
		// false and the defaults below are written. The dj1 to dj9 keys are not seeded, so
		// getInteger's default of 0 gives an empty inventory.
		pre = Gdx.app.getPreferences("Pre");
		pre.putBoolean("csh",pre.getBoolean("csh"));
		if(!pre.getBoolean("csh")){
			pre.putInteger("sj",8);
			pre.putInteger("ts",1);
			pre.putInteger("pdsh1",200);
			pre.putInteger("ys",1000);
			pre.putInteger("rl",1000);
			pre.putInteger("jq",1000);
			pre.putInteger("f",10);
			pre.putInteger("hp",1000);
			pre.putInteger("rs",4);
			pre.putInteger("nd",1);
			pre.putBoolean("csh",true);
			pre.flush();
		}
		else {
			// Every key is written back with its own current value, and a key that is absent reads
			// as 0 and is then stored as 0. After either branch, all the keys read below therefore
			// exist.
			pre.putInteger("sj",pre.getInteger("sj"));
			pre.putInteger("ts",pre.getInteger("ts"));
			pre.putInteger("pdsh1",pre.getInteger("pdsh1"));
			pre.putInteger("dj1",pre.getInteger("dj1"));
			pre.putInteger("dj2",pre.getInteger("dj2"));
			pre.putInteger("dj3",pre.getInteger("dj3"));
			pre.putInteger("dj4",pre.getInteger("dj4"));
			pre.putInteger("dj5",pre.getInteger("dj5"));
			pre.putInteger("dj6",pre.getInteger("dj6"));
			pre.putInteger("dj7",pre.getInteger("dj7"));
			pre.putInteger("dj8",pre.getInteger("dj8"));
			pre.putInteger("dj9",pre.getInteger("dj9"));
			pre.putInteger("ys",pre.getInteger("ys"));
			pre.putInteger("rl",pre.getInteger("rl"));
			pre.putInteger("jq",pre.getInteger("jq"));
			pre.putInteger("f",pre.getInteger("f"));
			pre.putInteger("hp",pre.getInteger("hp"));
			pre.putInteger("rs",pre.getInteger("rs"));
			pre.putInteger("nd",pre.getInteger("nd"));
			pre.flush();
		}
		//读取存档
		时间 = pre.getInteger("sj");
		// These are the same keys render() writes when bcd is set, so a restart resumes from the
		// last flushed frame. Fields not read here keep the values they were declared with.
		天数 = pre.getInteger("ts");
		炮弹伤害1 = pre.getInteger("pdsh1");
		道具数1 = pre.getInteger("dj1");
		道具数2 = pre.getInteger("dj2");
		道具数3 = pre.getInteger("dj3");
		道具数4 = pre.getInteger("dj4");
		道具数5 = pre.getInteger("dj5");
		道具数6 = pre.getInteger("dj6");
		道具数7 = pre.getInteger("dj7");
		道具数8 = pre.getInteger("dj8");
		道具数9 = pre.getInteger("dj9");
	    饮食 = pre.getInteger("ys");
	    燃料 = pre.getInteger("rl");
	    金钱 = pre.getInteger("jq");
	    防 = pre.getInteger("f");
		hp = pre.getInteger("hp");
		人数 = pre.getInteger("rs");
		难度 = pre.getInteger("nd");
		//摄像头
		camera = new OrthographicCamera();
		//Stage
		stage = new Stage(new StretchViewport(720,1280));
		// All touches go to the stage, which is why every control, including the shop and item
		// icons, is a stage actor. The 720 by 1280 StretchViewport matches the camera size set in
		// resize(), so at zoom 1 world and UI coordinates line up.
		Gdx.input.setInputProcessor(stage);
		//画笔
		batch = new SpriteBatch();
		//字体
		font = new BitmapFont(Gdx.files.internal("zi/font.fnt"));
		// font is drawn in both the normal view and the zoomed battle view, and zdbn and dhqr
		// rescale it between 1 and 4 to match camera.zoom.
		font.setColor(Color.BLACK);
		fontcs = new BitmapFont();
		fontcs.getData().setScale(4);
		fontcs.setColor(Color.BLACK);
		//对话
		yuan = new yuyan();
		//加载对话文字
		yuan.yu();
		// The opening lines come from y1 and y2; render replaces them as time passes.
		对话 = yuan.y1;
		对话2 = yuan.y2;
		//Random
		r = new Random();
		//背景音乐
		bgmks = Gdx.audio.newMusic(Gdx.files.internal("mu/bgmks.mp3"));
		// bgmks plays once each time the clock rolls over to a new day outside an encounter, so it
		// does not loop.
		bgmks.setLooping(false);
		// bgmzd loops from first contact with a pirate until a pay-off, a victory or a restart
		// pauses it.
		bgmzd = Gdx.audio.newMusic(Gdx.files.internal("mu/bgmzd.mp3"));
		bgmzd.setLooping(true);
		bgmzd.setVolume(0.8f);
		 //音效
		fsyx = Gdx.audio.newSound(Gdx.files.internal("mu/fs.mp3"));
		bzyx = Gdx.audio.newSound(Gdx.files.internal("mu/bz.mp3"));
		tsyx = Gdx.audio.newSound(Gdx.files.internal("mu/ts.mp3"));
		//命中特效纹理
		btxt = new Texture(Gdx.files.internal("btx.png"));
		//命中特效
		btx1 = new Sprite(btxt);
		// 99999 is the parked position for every effect and shell. kszd only grows an effect while
		// its x is below 99998, so parking it also stops its animation.
		btx1.setOriginCenter();
		btx1.setPosition(99999,99999);
		btx1.setAlpha(0.2f);
		btx2 = new Sprite(btxt);
		btx2.setOriginCenter();
		btx2.setPosition(99999,99999);
		btx2.setAlpha(0.2f);
		//启动画面
		qdt = new Texture(Gdx.files.internal("qdt.png"));
		//势力圈纹理
		texture = new Texture(Gdx.files.internal("sq.png"));
		//势力圈
		sq = new Sprite(texture);
		sq.setPosition(-180,-1000);
		sq.setScale(2f);
		sq.setOriginCenter();
		sq.setAlpha(0.9f);
		//船的纹理
		ctp = new Texture(Gdx.files.internal("chuan.png"));
		//船
		chuan = new Sprite(ctp);
		// The origin lies far below the ship, so setRotation(cjd) swings the ship along a wide arc
		// around that point instead of spinning it in place. dchuan works the same way with its
		// own origin.
		chuan.setPosition(260,495);
		chuan.setOrigin(100,-964);
		//敌船纹理
		sc = new Texture(Gdx.files.internal("sc.png"));
		zc = new Texture(Gdx.files.internal("zc.png"));
		//敌船
		dchuan = new Sprite(sc);
		// dcjd starts at -90, which swings the other ship round its distant origin, away from the
		// player, until render turns it back toward the player after 触发 seconds.
		dchuan.setPosition(210,480);
		dchuan.setOrigin(150,-945);
		//瞄准器(我方)纹理
		zzt = new Texture(Gdx.files.internal("zz.png"));
		//瞄准器(我方)
		zz = new Sprite(zzt);
		// The aimer pivots on its bottom centre, so zz.setRotation(zzjd + cjd) sweeps its far end
		// around the spot next to the player's ship.
		zz.setOrigin(36.5f,0);
		zz.setAlpha(0.3f);
		//炮弹(我方)纹理
		pdt = new Texture(Gdx.files.internal("pd.png"));
		//炮弹(我方)
		pd1 = new Sprite(pdt);
		pd1.setPosition(99999,99999);
		// The shell turns about its centre, so pd1.setRotation(pdjd) keeps it in place while it
		// points along the line of flight.
		pd1.setOrigin(25f,25f);
		//炮弹(敌方/AI)纹理
		dpdt = new Texture(Gdx.files.internal("dpd.png"));
		//炮弹(敌方/AI)
		pd2 = new Sprite(dpdt);
		pd2.setPosition(99999,99999);
		pd2.setOriginCenter();
		//角色纹理
		rent = new Texture(Gdx.files.internal("ren.png"));
		//角色
		ren1 = new Sprite(rent);
		ren1.setPosition(99999,99999);
		// ren1 is the diver going down. It is placed at the ship on a dive, overlaps cc straight
		// away, and shi then makes it sink at 180 units per second.
		ren1.setFlip(false,true);
		ren1.setScale(0.4f);
		//角色
		ren2 = new Sprite(rent);
		// ren2 is the returning diver. It waits at y -1000 and rises at 100 units per second while
		// any diver is out, until it touches the ship circle.
		ren2.setPosition(chuan.getX() + 50,-1000);
		ren2.setScale(0.4f);
		//道具纹理
		djt = new Texture(Gdx.files.internal("dj.png"));
		//道具纹理区域
		djt1 = new TextureRegion(djt,0,0,50,50);
		djt2 = new TextureRegion(djt,50,0,50,50);
		djt3 = new TextureRegion(djt,100,0,50,50);
		djt4 = new TextureRegion(djt,0,50,50,50);
		djt5 = new TextureRegion(djt,50,50,50,50);
		djt6 = new TextureRegion(djt,100,50,50,50);
		djt7 = new TextureRegion(djt,0,100,50,50);
		djt8 = new TextureRegion(djt,50,100,50,50);
		djt9 = new TextureRegion(djt,100,100,50,50);
		//道具
		sdj1 = new Sprite(djt1);
		// Each pickup sprite is blown up to 600 by 600 and centred for the two-second popup that
		// render shows after a diver brings an item back.
		sdj1.setSize(600,600);
		sdj1.setPosition(60,340);
		sdj2 = new Sprite(djt2);
		sdj2.setSize(600,600);
		sdj2.setPosition(60,340);
		sdj3 = new Sprite(djt3);
		sdj3.setSize(600,600);
		sdj3.setPosition(60,340);
		sdj4 = new Sprite(djt4);
		sdj4.setSize(600,600);
		sdj4.setPosition(60,340);
		sdj5 = new Sprite(djt5);
		sdj5.setSize(600,600);
		sdj5.setPosition(60,340);
		sdj6 = new Sprite(djt6);
		sdj6.setSize(600,600);
		sdj6.setPosition(60,340);
		sdj7 = new Sprite(djt7);
		sdj7.setSize(600,600);
		sdj7.setPosition(60,340);
		sdj8 = new Sprite(djt8);
		sdj8.setSize(600,600);
		sdj8.setPosition(60,340);
		sdj9 = new Sprite(djt9);
		sdj9.setSize(600,600);
		sdj9.setPosition(60,340);
		//前行按钮
		qxt = new Texture(Gdx.files.internal("bn/qx.png"));
		ImageButton.ImageButtonStyle imbst = new ImageButton.ImageButtonStyle();
		// up and down share one texture, so the button shows no pressed state; every button style
		// below does the same.
		imbst.up = new TextureRegionDrawable(new TextureRegion(qxt));
		imbst.down = new TextureRegionDrawable(new TextureRegion(qxt));
		qx = new ImageButton(imbst);
		// Buttons start at y -200, below the screen, and render moves qx, sh and wp into view once
		// time passes 9 seconds, after the splash and opening dialogue.
		qx.setPosition(260,-200);
		qx.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A trip costs 30 燃料 per person on board and needs at least one person. With 4
				// people it costs 120, and with 燃料 at 100 the tip is shown instead.
				if(燃料 >= 人数 * 30 && 人数 > 0){
					//扣除燃料
					燃料 -= 人数 * 30;
					// A speed of 8 makes the sq sprite turn four times as fast as the idle speed
					// of 2 that a collision restores.
					前进速度 = 8;
					bqx = true;
					// Every trip draws its encounter again: the other ship turns in after 触发 = 5
					// to 9 seconds, 总数 gets 5 to 14 item finds, and 赏金 = 600 to 799 + 难度 × 80. At
					// 难度 1 that makes 赏金 680 to 879.
					触发 = r.nextInt(5) + 5;
					qsj = 0;
					dx = -99999;
					dhk2.setVisible(false);
					对话 = yuan.y2;

					//敌船
					商贼 = r.nextInt(100);
					csj = r.nextInt(5);
					总数 = r.nextInt(10) + 5;
					赏金 = r.nextInt(200) + 600 + 难度 * 80;
					//人物
					xs = 0;
					ren1.setPosition(99999,99999);
					// Setting 下水 to 0 stops ren2 rising, and it is parked back at y -1000, so
					// divers still out when the trip starts do not return.
					下水 = 0;
					ren2.setPosition(chuan.getX() + 50,-1000);
					//按钮
					qx.setVisible(false);
					sh.setVisible(false);
					wp.setVisible(false);
					//商船售价
					if(csj == 0){
						售价1 = 700 - r.nextInt(250) - 道具数1 * 10;
						售价2 = 500 - r.nextInt(250) - 道具数4 * 10;
						售价3 = 600 - r.nextInt(250) - 道具数7 * 10;
					}
					else if(csj == 1){
						售价1 = 400 - r.nextInt(250) - 道具数3 * 10;
						售价2 = 500 - r.nextInt(250) - 道具数8 * 10;
						售价3 = 600 - r.nextInt(250) - 道具数9 * 10;
					}
					else if(csj == 2){
						售价1 = 400 - r.nextInt(250);
						售价2 = 500 - r.nextInt(250) - 道具数5 * 10;
						售价3 = 500 - r.nextInt(250) - 道具数8 * 10;
					}
					else if(csj == 3){
						售价1 = 650 - r.nextInt(250) - 道具数9 * 10;
						售价2 = 600 - r.nextInt(250) - 道具数7 * 10;
						售价3 = 400 - r.nextInt(250);
					}
					else if(csj == 4){
						售价1 = 400 - r.nextInt(250);
						售价2 = 400 - r.nextInt(250);
						售价3 = 400 - r.nextInt(250) - 道具数5 * 10;
					}
				}
				else {
					提示 = "有人且每人消耗30燃料才前行";
					// Setting time to 9 puts render into its 9 to 9.5 second window, which shows
					// 提示 for half a second before the status line takes over.
					time = 9;
				}
			}
		});
		stage.addActor(qx);
		//下水按钮
		sht = new Texture(Gdx.files.internal("bn/sh.png"));
		ImageButton.ImageButtonStyle imbst1 = new ImageButton.ImageButtonStyle();
		imbst1.up = new TextureRegionDrawable(new TextureRegion(sht));
		imbst1.down = new TextureRegionDrawable(new TextureRegion(sht));
		sh = new ImageButton(imbst1);
		sh.setPosition(260,-200);
		sh.setSize(160,80);
		sh.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each dive removes one person from 人数. Only when 存活 is 16 to 99 (84 of 100
				// outcomes) is the diver added to 下水 to come back and counted against 总数.
				// Otherwise that person is lost.
				if(人数 > 0){
					ren1.setPosition(chuan.getX() + 50,chuan.getY());
					人数--;
					sh.setVisible(false);
					存活 = r.nextInt(100);
					tsyx.play();
					if(存活 > 15){
						下水++;
						总数--;
					}
				}
			}
		});
		stage.addActor(sh);
		//物品按钮
		wpt = new Texture(Gdx.files.internal("bn/wp.png"));
		ImageButton.ImageButtonStyle imbst2 = new ImageButton.ImageButtonStyle();
		imbst2.up = new TextureRegionDrawable(new TextureRegion(wpt));
		imbst2.down = new TextureRegionDrawable(new TextureRegion(wpt));
		wp = new ImageButton(imbst2);
		wp.setPosition(260,-200);
		wp.setSize(160,80);
		wp.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// bdhk1 makes render show dhk1 and hide the main and battle buttons. bwp makes it
				// show one icon for each item kind that has a count above 0.
				bdhk1 = true;
				bwp = true;
				dhqr2.setVisible(true);
				dx = -99999;
			}
		});
		stage.addActor(wp);
		 //转向按钮
		fst = new Texture(Gdx.files.internal("bn/fs.png"));
		ImageButton.ImageButtonStyle imbst3 = new ImageButton.ImageButtonStyle();
		imbst3.up = new TextureRegionDrawable(new TextureRegion(fst));
		imbst3.down = new TextureRegionDrawable(new TextureRegion(fst));
		fs = new ImageButton(imbst3);
		fs.setPosition(80,50);
		fs.setVisible(false);
		fs.setSize(160,80);
		fs.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// A turn button holds its flag from touch-down until the touch is lifted, on the
				// button or off it. Pressing one turn button clears the other, so both never act at
				// once.
				bfs = true;
				bfn = false;
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				bfs = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(fs);
		//转向按钮
		fnt = new Texture(Gdx.files.internal("bn/fn.png"));
		ImageButton.ImageButtonStyle imbst4 = new ImageButton.ImageButtonStyle();
		imbst4.up = new TextureRegionDrawable(new TextureRegion(fnt));
		imbst4.down = new TextureRegionDrawable(new TextureRegion(fnt));
		fn = new ImageButton(imbst4);
		fn.setPosition(130,150);
		fn.setVisible(false);
		fn.setSize(160,80);
		fn.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// render turns cjd by 10 degrees per second toward positive while bfn is set, and
				// only while 燃料 is at least 2.
				bfn = true;
				bfs = false;
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				bfn = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(fn);
		//瞄准按钮
		pst = new Texture(Gdx.files.internal("bn/ps.png"));
		ImageButton.ImageButtonStyle imbst5 = new ImageButton.ImageButtonStyle();
		imbst5.up = new TextureRegionDrawable(new TextureRegion(pst));
		imbst5.down = new TextureRegionDrawable(new TextureRegion(pst));
		ps = new ImageButton(imbst5);
		ps.setPosition(580,180);
		ps.setVisible(false);
		ps.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// While held, an aim button brightens the aimer and render moves zzjd by 50
				// degrees per second, limited to the 120 to 240 range.
				bps = true;
				bpn = false;
				zz.setAlpha(0.5f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				bps = false;
				zz.setAlpha(0.3f);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(ps);
		//瞄准按钮
		pnt = new Texture(Gdx.files.internal("bn/pn.png"));
		ImageButton.ImageButtonStyle imbst6 = new ImageButton.ImageButtonStyle();
		imbst6.up = new TextureRegionDrawable(new TextureRegion(pnt));
		imbst6.down = new TextureRegionDrawable(new TextureRegion(pnt));
		pn = new ImageButton(imbst6);
		pn.setPosition(450,180);
		pn.setVisible(false);
		pn.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				bpn = true;
				bps = false;
				zz.setAlpha(0.5f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				bpn = false;
				zz.setAlpha(0.3f);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(pn);
		//开火按钮
		kht = new Texture(Gdx.files.internal("bn/kh.png"));
		ImageButton.ImageButtonStyle imbst7 = new ImageButton.ImageButtonStyle();
		imbst7.up = new TextureRegionDrawable(new TextureRegion(kht));
		imbst7.down = new TextureRegionDrawable(new TextureRegion(kht));
		kh = new ImageButton(imbst7);
		kh.setPosition(450,50);
		kh.setVisible(false);
		kh.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// dai (0 to 9) sets which way the enemy drifts until the next shot. Because bkh is
				// now set, render stops copying the aimer angle into pdjd, so the shell keeps its
				// launch heading. Resetting lq1 starts the 5-second recall and the 5.2-second
				// reload in kszd.
				dai = r.nextInt(10);
				fsyx.play();
				pd1.setPosition(zz.getX(),zz.getY());//将炮弹放到瞄准器上
				bsk = false;
				bkh = true;
				lq1 = 0;
				kh.setVisible(false);
			}
		});
		stage.addActor(kh);
		//势力圈
		csq = new Circle();
		// The circle is centred on the sq sprite's origin, using the position sq had at creation.
		csq.setRadius(960);
		csq.setPosition(sq.getOriginX() + sq.getX(),sq.getOriginY() + sq.getY());
		//敌船碰撞圈
		cdc = new Circle();
		// cdc and cc are moved each frame to the centres of their ships' bounding rectangles.
		// Shell hits test against them, and the diver checks in shi test against cc.
		cdc.setRadius(150);
		//我方船碰撞圈
		cc = new Circle();
		cc.setRadius(100);
		//我方炮弹
		pd1sh = new Circle();
		pd1sh.setRadius(爆炸范围1);
		// The player's shell circle is parked far away so it cannot overlap cdc before the first
		// shot.
		pd1sh.setPosition(88888,88888);
		//敌方炮弹
		pd2sh = new Circle();
		pd2sh.setRadius(200);
		//云纹理
		y1 = new Texture(Gdx.files.internal("yun/yun1.png"));
		//对话框纹理
		dhk2t = new Texture(Gdx.files.internal("zi/dhk2.png"));
		dhk2 = new Image(dhk2t);
		// dhk2 holds the main dialogue lines and is hidden whenever dx moves that text off screen.
		dhk2.setPosition(60,700);
		stage.addActor(dhk2);
	    //对话框
		dhk1t = new Texture(Gdx.files.internal("zi/dhk1.png"));
		dhk1 = new Image(dhk1t);
		dhk1.setPosition(60,240);
		dhk1.setVisible(false);
		stage.addActor(dhk1);
		//迎敌按钮
		zdbnt = new Texture(Gdx.files.internal("bn/zd.png"));
		ImageButton.ImageButtonStyle imbst8 = new ImageButton.ImageButtonStyle();
		imbst8.up = new TextureRegionDrawable(new TextureRegion(zdbnt));
		imbst8.down = new TextureRegionDrawable(new TextureRegion(zdbnt));
		zdbn = new ImageButton(imbst8);
		zdbn.setPosition(400,400);
		zdbn.setVisible(false);
		zdbn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//如果迎击则加大摄像头距离
				camera.zoom = 4f;
				dx = -99999;
				// 180 is the middle of the 120 to 240 aim range, so each battle starts with the
				// aimer centred.
				zzjd = 180;
				pd1sh.setRadius(爆炸范围1);
				pd2sh.setRadius(160);
				// The zoomed battle view is centred on the sq sprite's origin, which is why battle
				// text is drawn at large or negative world coordinates such as (-200, 2000).
				camera.position.set(sq.getX() + sq.getOriginX(),sq.getY() + sq.getOriginY(),0);
				bpz = false;
				bmf = false;
				time3 = 0;
				//按钮
				fs.setVisible(true);
				fn.setVisible(true);
				ps.setVisible(true);
				pn.setVisible(true);
				kh.setVisible(true);
				//对敌船
				bqx = false;
				qsj = 0;
				dcjd = -180;
				// This is the same enemy HP figure the pirate text shows, 1000 + 难度 × 200, so 1400
				// at 难度 2.
				dhp = 1000 + 难度 * 200;
				bzd = true;
				// Scaling the font by the zoom factor keeps the text the same size on screen in
				// the 4× view.
				font.getData().setScale(4f);
				bsl = false;
				zdbn.setVisible(false);
				bdhk1 = false;
				jq.setVisible(false);
			}
		});
		stage.addActor(zdbn);
		//交钱按钮纹理
		jqt = new Texture(Gdx.files.internal("bn/jq.png"));
		jq = new Image(jqt);
		jq.setPosition(400,520);
		jq.setVisible(false);
		jq.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Paying the whole 赏金 ends the encounter without a fight but still raises 难度, as a
				// victory does, so later pirates get stronger either way. Below the price, the tap
				// does nothing.
				if(金钱 >= 赏金){
					dcjd = -90;
					cjd = 0;
					bdhk1 = false;
					dx = 80;
					dhk2.setVisible(true);
					难度++;
					bpz = false;
					qsj = 0;
					bqx = false;
					//扣钱
					金钱 -= 赏金;
					//按钮
					jq.setVisible(false);
					qx.setVisible(true);
					sh.setVisible(true);
					wp.setVisible(true);
					zdbn.setVisible(false);
					bpz = false;
					bmf = false;
					time3 = 0;
					//背景音乐
					bgmzd.pause();
					// bcd asks render to save the reduced 金钱 and the raised 难度 on the next frame.
					bcd = true;
					//广告
					playServices.showOrLoadInterstital();
				}
			}
		});
		stage.addActor(jq);
		//对话确认
		dhqrt = new Texture(Gdx.files.internal("bn/dhqr.png"));
		ImageButton.ImageButtonStyle imbst9 = new ImageButton.ImageButtonStyle();
		imbst9.up = new TextureRegionDrawable(new TextureRegion(dhqrt));
		imbst9.down = new TextureRegionDrawable(new TextureRegion(dhqrt));
		dhqr = new ImageButton(imbst9);
		dhqr.setPosition(500,280);
		dhqr.setVisible(false);
		dhqr.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Confirms a victory: the bounty is paid to the player rather than taken, and the
				// camera and font go back to the normal 1× view.
				bzd = false;
				dcjd = -90;
				cjd = 0;
				bdhk1 = false;
				dx = 80;
				dhk2.setVisible(true);
				bkh2 = false;
				难度++;
				camera.position.set(360,640,0);
				camera.zoom = 1f;
				font.getData().setScale(1f);
				金钱 += 赏金;
				bsl = false;
				dhqr.setVisible(false);
				//按钮
				qx.setVisible(true);
				sh.setVisible(true);
				wp.setVisible(true);
				bcd = true;
				bgmzd.pause();
				//广告
				playServices.showOrLoadInterstital();
			}
		});
		stage.addActor(dhqr);
		//对话确认2
		dhqr2 = new ImageButton(imbst9);
		dhqr2.setPosition(500,280);
		dhqr2.setVisible(false);
		dhqr2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Closes the item panel. Clearing bwp hides every item icon on the next frame, and
				// bdhk1 = false stops render hiding the main buttons.
				bdhk1 = false;
				wp.setVisible(true);
				bwp = false;
				dx = 80;
				dhqr2.setVisible(false);
				qx.setVisible(true);
				sh.setVisible(true);
				//广告
				playServices.showOrLoadInterstital();
			}
		});
		stage.addActor(dhqr2);
		//对话确认3
		dhqr3 = new ImageButton(imbst9);
		dhqr3.setPosition(500,280);
		dhqr3.setVisible(false);
		dhqr3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Goes back from an item's detail to the item list. xxs = 0 clears the selection,
				// so no item branch in the use handlers applies.
				xxs = 0;
				bwp = true;
				bxx = false;
				dhqr2.setVisible(true);
				dhqr3.setVisible(false);
				//使用道具按钮
				sy1.setVisible(false);
				sy2.setVisible(false);
				sy3.setVisible(false);
			}
		});
		stage.addActor(dhqr3);
		//道具图片1
		dj1 = new Image(djt1);
		dj1.setPosition(60,440);
		dj1.setSize(200,200);
		dj1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名1;
				xxs = 1;
				数量 = 道具数1;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "船防+5";
				用法2 = "饮食+150";
				用法3 = "燃料+100";
			}
		});
		stage.addActor(dj1);
		//道具图片2
		dj2 = new Image(djt2);
		dj2.setPosition(260,440);
		dj2.setSize(200,200);
		dj2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名2;
				xxs = 2;
				数量 = 道具数2;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "饮食+200";
				用法2 = "燃料+160";
				用法3 = "炮弹伤害+5";
			}
		});
		stage.addActor(dj2);
		//道具图片3
		dj3 = new Image(djt3);
		dj3.setPosition(460,440);
		dj3.setSize(200,200);
		dj3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名3;
				xxs = 3;
				数量 = 道具数3;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "饮食+100";
				用法2 = "燃料+200";
				用法3 = "船防+5";
			}
		});
		stage.addActor(dj3);
		//道具图片4
		dj4 = new Image(djt4);
		dj4.setPosition(60,640);
		dj4.setSize(200,200);
		dj4.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名4;
				xxs = 4;
				数量 = 道具数4;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "燃料+300";
				用法2 = "饮食+100";
				用法3 = "炮弹伤害+10";
			}
		});
		stage.addActor(dj4);
		//道具图片5
		dj5 = new Image(djt5);
		dj5.setPosition(260,640);
		dj5.setSize(200,200);
		dj5.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名5;
				xxs = 5;
				数量 = 道具数5;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "燃料+500";
				用法2 = "炮弹伤害+5";
				用法3 = "获得2只皮鞋";
			}
		});
		stage.addActor(dj5);
		//道具图片6
		dj6 = new Image(djt6);
		dj6.setPosition(460,640);
		dj6.setSize(200,200);
		dj6.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名6;
				xxs = 6;
				数量 = 道具数6;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "饮食+250";
				用法2 = "获得神秘粪便";
				用法3 = "船防+10";
			}
		});
		stage.addActor(dj6);
		//道具图片7
		dj7 = new Image(djt7);
		dj7.setPosition(60,840);
		dj7.setSize(200,200);
		dj7.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名7;
				xxs = 7;
				数量 = 道具数7;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "饮食+200";
				用法2 = "炮弹伤害+10";
				用法3 = "船防+10";
			}
		});
		stage.addActor(dj7);
		//道具图片8
		dj8 = new Image(djt8);
		dj8.setPosition(260,840);
		dj8.setSize(200,200);
		dj8.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名8;
				xxs = 8;
				数量 = 道具数8;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "船防+5";
				用法2 = "人数+1";
				用法3 = "燃料+200";
			}
		});
		stage.addActor(dj8);
		//道具图片9
		dj9 = new Image(djt9);
		dj9.setPosition(460,840);
		dj9.setSize(200,200);
		dj9.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dhqr2.setVisible(false);
				dhqr3.setVisible(true);
				bwp = false;
				bxx = true;
				物名 = 名9;
				xxs = 9;
				数量 = 道具数9;
				//使用道具按钮
				sy1.setVisible(true);
				sy2.setVisible(true);
				sy3.setVisible(true);
				用法1 = "炮弹伤害+10";
				用法2 = "人数+1";
				用法3 = "饮食+200";
			}
		});
		stage.addActor(dj9);
		//使用按钮
		syt = new Texture(Gdx.files.internal("bn/sy.png"));
		//使用1
		sy1 = new Image(syt);
		sy1.setPosition(500,700);
		sy1.setVisible(false);
		sy1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 数量 and the matching 道具数 counter fall together, keeping the shown count equal to
				// the stored one. For example, item 4 through this button adds 300 燃料. bcd saves
				// the result.
				if(数量 > 0){
					//道具数量减少
					数量--;
					//根据道具不同添加不同效果
					if(xxs == 1){
						道具数1--;
						防 += 5;
					}
					else if(xxs == 2){
						道具数2--;
						饮食 += 200;
					}
					else if(xxs == 3){
						道具数3--;
						饮食 += 100;
					}
					else if(xxs == 4){
						道具数4--;
						燃料 += 300;
					}
					else if(xxs == 5){
						道具数5--;
						燃料 += 500;
					}
					else if(xxs == 6){
						道具数6--;
						饮食 += 250;
					}
					else if(xxs == 7){
						道具数7--;
						饮食 += 200;
					}
					else if(xxs == 8){
						道具数8--;
						防 += 5;
					}
					else if(xxs == 9){
						道具数9--;
						炮弹伤害1 += 10;
					}
					bcd = true;
				}
			}
		});
		stage.addActor(sy1);
		//使用2
		sy2 = new Image(syt);
		sy2.setPosition(500,600);
		sy2.setVisible(false);
		sy2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(数量 > 0){
					//道具数量减少
					数量--;
					//根据道具不同添加不同效果
					if(xxs == 1){
						道具数1--;
						饮食 += 150;
					}
					else if(xxs == 2){
						道具数2--;
						燃料 += 160;
					}
					else if(xxs == 3){
						道具数3--;
						燃料 += 200;
					}
					else if(xxs == 4){
						道具数4--;
						饮食 += 100;
					}
					else if(xxs == 5){
						道具数5--;
						炮弹伤害1 += 5;
					}
					else if(xxs == 6){
						道具数6--;
						// Using item 6 this way turns it into one unit of item 2.
						道具数2++;
					}
					else if(xxs == 7){
						道具数7--;
						炮弹伤害1 += 10;
					}
					else if(xxs == 8){
						道具数8--;
						人数++;
					}
					else if(xxs == 9){
						道具数9--;
						人数++;
					}
					bcd = true;
				}
			}
		});
		stage.addActor(sy2);
		//使用3
		sy3 = new Image(syt);
		sy3.setPosition(500,500);
		sy3.setVisible(false);
		sy3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(数量 > 0){
					//道具数量减少
					数量--;
					//根据道具不同添加不同效果
					if(xxs == 1){
						道具数1--;
						燃料 += 100;
					}
					else if(xxs == 2){
						道具数2--;
						炮弹伤害1 += 5;
					}
					else if(xxs == 3){
						道具数3--;
						防 += 5;
					}
					else if(xxs == 4){
						道具数4--;
						炮弹伤害1 += 10;
					}
					else if(xxs == 5){
						道具数5--;
						// Using item 5 this way turns it into two units of item 1.
						道具数1 += 2;
					}
					else if(xxs == 6){
						道具数6--;
						防 += 10;
					}
					else if(xxs == 7){
						道具数7--;
						防 += 10;
					}
					else if(xxs == 8){
						道具数8--;
						燃料 += 200;
					}
					else if(xxs == 9){
						道具数9--;
						饮食 += 200;
					}
					bcd = true;
				}
			}
		});
		stage.addActor(sy3);
		//购买按钮纹理
		gmt = new Texture(Gdx.files.internal("bn/gm.png"));
		//贱卖按钮纹理
		jmt = new Texture(Gdx.files.internal("bn/jm.png"));
	    //修理按钮纹理
		xlt = new Texture(Gdx.files.internal("bn/xl.png"));
		//购买1
		gm1 = new Image(gmt);
		gm1.setPosition(300,720);
		gm1.setVisible(false);
		gm1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// csj decides which item slot 1 sells, in the same order render lists them. With
				// too little 金钱 nothing changes, though bcd still asks for a save.
				if(金钱 >= 售价1){
					if(csj == 0){
						道具数1++;
						金钱 -= 售价1;
					}
					else if(csj == 1){
						道具数3++;
						金钱 -= 售价1;
					}
					else if(csj == 2){
						道具数2++;
						金钱 -= 售价1;
					}
					else if(csj == 3){
						道具数9++;
						金钱 -= 售价1;
					}
					else if(csj == 4){
						道具数6++;
						金钱 -= 售价1;
					}
				}
				bcd = true;
			}
		});
		stage.addActor(gm1);
		//购买2
		gm2 = new Image(gmt);
		gm2.setPosition(300,570);
		gm2.setVisible(false);
		gm2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(金钱 >= 售价2){
					if(csj == 0){
						道具数4++;
						金钱 -= 售价2;
					}
					else if(csj == 1){
						道具数8++;
						金钱 -= 售价2;
					}
					else if(csj == 2){
						道具数5++;
						金钱 -= 售价2;
					}
					else if(csj == 3){
						道具数7++;
						金钱 -= 售价2;
					}
					else if(csj == 4){
						道具数4++;
						金钱 -= 售价2;
					}
				}
				bcd = true;
			}
		});
		stage.addActor(gm2);
		//购买3
		gm3 = new Image(gmt);
		gm3.setPosition(300,420);
		gm3.setVisible(false);
		gm3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(金钱 >= 售价3){
					if(csj == 0){
						道具数7++;
						金钱 -= 售价3;
					}
					else if(csj == 1){
						道具数9++;
						金钱 -= 售价3;
					}
					else if(csj == 2){
						道具数8++;
						金钱 -= 售价3;
					}
					else if(csj == 3){
						道具数2++;
						金钱 -= 售价3;
					}
					else if(csj == 4){
						道具数5++;
						金钱 -= 售价3;
					}
				}
				bcd = true;
			}
		});
		stage.addActor(gm3);
		//卖1
		jm1 = new Image(jmt);
		jm1.setPosition(450,720);
		jm1.setVisible(false);
		jm1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(csj == 0){
					if(道具数1 > 0){
						道具数1--;
						// A sale returns half the current price with integer division, so a price
						// of 455 pays 227.
						金钱 += 售价1 / 2;
					}
				}
				else if(csj == 1){
					if(道具数3 > 0){
						道具数3--;
						金钱 += 售价1 / 2;
					}
				}
				else if(csj == 2){
					if(道具数2 > 0){
						道具数2--;
						金钱 += 售价1 / 2;
					}
				}
				else if(csj == 3){
					if(道具数9 > 0){
						道具数9--;
						金钱 += 售价1 / 2;
					}
				}
				else if(csj == 4){
					if(道具数6 > 0){
						道具数6--;
						金钱 += 售价1 / 2;
					}
				}
				bcd = true;
			}
		});
		stage.addActor(jm1);
		//卖2
		jm2 = new Image(jmt);
		jm2.setPosition(450,570);
		jm2.setVisible(false);
		jm2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(csj == 0){
					if(道具数4 > 0){
						道具数4--;
						金钱 += 售价2 / 2;
					}
				}
				else if(csj == 1){
					if(道具数8 > 0){
						道具数8--;
						金钱 += 售价2 / 2;
					}
				}
				else if(csj == 2){
					if(道具数5 > 0){
						道具数5--;
						金钱 += 售价2 / 2;
					}
				}
				else if(csj == 3){
					if(道具数7 > 0){
						道具数7--;
						金钱 += 售价2 / 2;
					}
				}
				else if(csj == 4){
					if(道具数4 > 0){
						道具数4--;
						金钱 += 售价2 / 2;
					}
				}
				bcd = true;
			}
		});
		stage.addActor(jm2);
		//卖3
		jm3 = new Image(jmt);
		jm3.setPosition(450,420);
		jm3.setVisible(false);
		jm3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(csj == 0){
					if(道具数7 > 0){
						道具数7--;
						金钱 += 售价3 / 2;
					}
				}
				else if(csj == 1){
					if(道具数9 > 0){
						道具数9--;
						金钱 += 售价3 / 2;
					}
				}
				else if(csj == 2){
					if(道具数8 > 0){
						道具数8--;
						金钱 += 售价3 / 2;
					}
				}
				else if(csj == 3){
					if(道具数2 > 0){
						道具数2--;
						金钱 += 售价3 / 2;
					}
				}
				else if(csj == 4){
					if(道具数5 > 0){
						道具数5--;
						金钱 += 售价3 / 2;
					}
				}
				bcd = true;
			}
		});
		stage.addActor(jm3);
		//交易确认按钮
		bjybn = new Image(dhqrt);
		bjybn.setPosition(500,280);
		bjybn.setVisible(false);
		bjybn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Leaving the merchant sets dcjd back to -90, which swings that ship away again so
				// the bounding boxes stop overlapping, and resets time3 so the next contact waits
				// its 1.2 seconds again.
				dcjd = -90;
				cjd = 0;
				bdhk1 = false;
				bjy = false;
				bqx = false;
				qsj = 0;
				dx = 80;
				dhk2.setVisible(true);
				bpz = false;
				time3 = 0;
				//商人
			    gm1.setVisible(false);
			    gm2.setVisible(false);
			    gm3.setVisible(false);
			    xl.setVisible(false);
			    jm1.setVisible(false);
			    jm2.setVisible(false);
			    jm3.setVisible(false);
			    bjybn.setVisible(false);
			    //按钮
				qx.setVisible(true);
				sh.setVisible(true);
				wp.setVisible(true);
				mr.setVisible(false);
				bcd = true;
				//广告
				playServices.showOrLoadInterstital();
			}
		});
		stage.addActor(bjybn);
		//修理按钮
		xl = new Image(xlt);
		xl.setPosition(500,880);
		xl.setVisible(false);
		xl.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Repair always sets hp to exactly 1000 for a flat 1000, whatever the current hp.
				if(金钱 >= 1000){
					hp = 1000;
					金钱 -= 1000;
				}
				bcd = true;
			}
		});
		stage.addActor(xl);
		//买人
		mr = new Image(gmt);
		mr.setPosition(300,280);
		mr.setVisible(false);
		mr.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each tap buys one person for 100 while 金钱 allows.
				if(金钱 >= 100){
					人数++;
					金钱 -= 100;
				}
				bcd = true;
			}
		});
		stage.addActor(mr);
		//重新开始按钮
		cxks = new Image(dhqrt);
		cxks.setPosition(500,280);
		cxks.setVisible(false);
		cxks.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Resets the state to the same values a first run writes to the save, and also
				// sets 爆炸范围1 back to 150. bcd then overwrites the stored game.
				防 = 10;
				hp = 1000;
				炮弹伤害1 = 200;
				爆炸范围1 = 150;
				时间 = 8;
				天数 = 1;
				金钱 = 燃料 = 饮食 = 1000;
				人数 = 4;
				道具数9 = 道具数8 = 道具数7 = 道具数6 = 道具数5 = 道具数4 = 道具数3 = 道具数2 = 道具数1 = 0;
				bzd = false;
				bdhk1 = false;
				dx = 80;
				dhk2.setVisible(true);
				bkh2 = false;
				难度 = 1;
				camera.position.set(360,640,0);
				camera.zoom = 1f;
				font.getData().setScale(1f);
				bsl = false;//战斗胜利
				//按钮
				qx.setVisible(true);
				sh.setVisible(true);
				wp.setVisible(true);
				//计数
				wtime = 0;
				sjj = 0;
				//结束标记
				over = false;
				//背景音乐
				bgmzd.pause();
				//创建存档
				bcd = true;
				cxks.setVisible(false);
				//广告
				playServices.showOrLoadInterstital();
			}
		});
		stage.addActor(cxks);
		//抵挡区
		ai1v = new float[]{0,0,0,2000,50,2000,50,0};
		ai1 = new Polygon();
		ai1.setVertices(ai1v);
		ai1.setOrigin(25,0);
		//抵挡区2
		ai2v = new float[]{0,0,0,100,100,100,100,0};
		ai2 = new Polygon();
		ai2.setVertices(ai2v);
	}

	@Override
	public void render () {
		// The clear colour comes from ts1 to ts3.
		Gdx.gl.glClearColor(ts1,ts2,ts3, 0.2f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//时间增加
		time += Gdx.graphics.getDeltaTime();
		time2 += Gdx.graphics.getDeltaTime();
		sjj += Gdx.graphics.getDeltaTime();
		lq1 += Gdx.graphics.getDeltaTime();
		lq2 += Gdx.graphics.getDeltaTime();
		tyh += Gdx.graphics.getDeltaTime();
		// wtime only runs while nobody is aboard and nobody is diving. A returning diver resets
		// it, and ov() ends the game after 10 seconds.
		if(人数 == 0 && 下水 == 0){
			wtime += Gdx.graphics.getDeltaTime();
		}
		// time3 counts the time spent touching the other ship, and render waits until it passes
		// 1.2 seconds before opening the trade or pirate panel.
		if(bpz){
			time3 += Gdx.graphics.getDeltaTime();
		}

		//摄像机
		camera.update();
		// The same camera matrix is used for both text passes, so text drawn after stage.draw()
		// sits on top of the UI in world coordinates.
		batch.setProjectionMatrix(camera.combined);

		//绘制精灵
		batch.begin();
		//不迎敌画出云
		if(!bzd){
			batch.draw(y1,0,820);
		}
		//敌船
		dchuan.draw(batch);
		//瞄准器
		if(bzd){
			// The aimer follows the player's ship: it is drawn 10 units below and left of the
			// centre of cc.
			zz.setPosition(cc.x - 10,cc.y - 10);
			zz.draw(batch);
		}
		//我方炮弹
		pd1.draw(batch);
		//敌方炮弹
		pd2.draw(batch);
		//迎敌外不画出这些
		if(!bzd){
			//下水的人
			ren1.draw(batch);
			//归来的人
			ren2.draw(batch);
		}
		//我方船
		chuan.draw(batch);
		//势力圈
		sq.draw(batch);
		//命中特效
		btx1.draw(batch);
		btx2.draw(batch);
		//迎敌外不画出这些
		if(!bzd){
			//人数
			font.draw(batch,"人数:" + 人数,50,1250);
			//饮食
			font.draw(batch,"饮食:" + 饮食,50,1200);
			//燃料
			font.draw(batch,"燃料:" + 燃料,50,1150);
			//金钱
			font.draw(batch,"金钱:" + 金钱,50,1100);
			//时间
			font.draw(batch,天数 + "日" + 时间 + "时",600,1250);
		}
		else{
			// These coordinates only fall on screen in the 4× zoomed battle view.
			font.draw(batch,"我方HP:" + hp,-200,2000);
			font.draw(batch,"敌方HP:" + dhp,500,2000);
			font.draw(batch,"燃料:" + 燃料,-200,1800);
			font.draw(batch,"饮食:" + 饮食,-200,1700);
		}
		batch.end();
		//画出UI
		stage.act();
		stage.draw();
		//画出字
		batch.begin();
		if(bxx){
			font.draw(batch,物名,200,950);
			font.draw(batch,"数量:" + 数量,200,900);
			font.draw(batch,"用做:",200,850);
			font.draw(batch,用法1,300,750);
			font.draw(batch,用法2,300,650);
			font.draw(batch,用法3,300,550);
		}
		if(bjy){
			font.draw(batch,"商船:可以购买或以二分之一价格贱卖物品",150,1000);
			font.draw(batch,"HP:" + hp + "修复至满 价格:1000",200,920);
			font.draw(batch,"买个人 价格:100",120,320);
			if(csj == 0){
				batch.draw(djt1,200,800);
				batch.draw(djt4,200,650);
				batch.draw(djt7,200,500);
				font.draw(batch,名1 + " 售价:" + 售价1 + " 自有:" + 道具数1,280,830);
				font.draw(batch,名4 + " 售价:" + 售价2 + " 自有:" + 道具数4,280,680);
				font.draw(batch,名7 + " 售价:" + 售价3 + " 自有:" + 道具数7,280,530);
			}
			else if(csj == 1){
				batch.draw(djt3,200,800);
				batch.draw(djt8,200,650);
				batch.draw(djt9,200,500);
				font.draw(batch,名3 + " 售价:" + 售价1 + " 自有:" + 道具数3,280,830);
				font.draw(batch,名8 + " 售价:" + 售价2 + " 自有:" + 道具数8,280,680);
				font.draw(batch,名9 + " 售价:" + 售价3 + " 自有:" + 道具数9,280,530);
			}
			else if(csj == 2){
				batch.draw(djt2,200,800);
				batch.draw(djt5,200,650);
				batch.draw(djt8,200,500);
				font.draw(batch,名2 + " 售价:" + 售价1 + " 自有:" + 道具数2,280,830);
				font.draw(batch,名5 + " 售价:" + 售价2 + " 自有:" + 道具数5,280,680);
				font.draw(batch,名8 + " 售价:" + 售价3 + " 自有:" + 道具数8,280,530);
			}
			else if(csj == 3){
				batch.draw(djt9,200,800);
				batch.draw(djt7,200,650);
				batch.draw(djt2,200,500);
				font.draw(batch,名9 + " 售价:" + 售价1 + " 自有:" + 道具数9,280,830);
				font.draw(batch,名7 + " 售价:" + 售价2 + " 自有:" + 道具数7,280,680);
				font.draw(batch,名2 + " 售价:" + 售价3 + " 自有:" + 道具数2,280,530);
			}
			else if(csj == 4){
				batch.draw(djt6,200,800);
				batch.draw(djt4,200,650);
				batch.draw(djt5,200,500);
				font.draw(batch,名6 + " 售价:" + 售价1 + " 自有:" + 道具数6,280,830);
				font.draw(batch,名4 + " 售价:" + 售价2 + " 自有:" + 道具数4,280,680);
				font.draw(batch,名5 + " 售价:" + 售价3 + " 自有:" + 道具数5,280,530);
			}
		}
		if(bmf){
			font.draw(batch,"贼船:嘿嘿,碰到我们,就得交保护",150,800);
			font.draw(batch,"费:" + 赏金+",不然就得动武力,我们的",150,750);
			font.draw(batch,"HP:" + (1000 + 难度 * 200) + " 炮弹伤害:" + (炮弹伤害2 + 难度 * 20),150,700);
			font.draw(batch,"看着办吧?",150,650);
		}
		// time2 starts at 3 and is only reset to 0 when a diver brings back an item, so the popup
		// shows for 2 seconds after each find and never at startup.
		if(time2 < 2){
			if(获得道具 == 0){
				sdj1.draw(batch);
			}
			else if(获得道具 == 1){
				sdj2.draw(batch);
			}
			else if(获得道具 == 2){
				sdj3.draw(batch);
			}
			else if(获得道具 == 3){
				sdj4.draw(batch);
			}
			else if(获得道具 == 4){
				sdj5.draw(batch);
			}
			else if(获得道具 == 5){
				sdj6.draw(batch);
			}
			else if(获得道具 == 6){
				sdj7.draw(batch);
			}
			else if(获得道具 == 7){
				sdj8.draw(batch);
			}
			else if(获得道具 == 8){
				sdj9.draw(batch);
			}
		}
		// The dialogue follows time: y1 and y2 until 6 seconds, y3 and y4 from 6 to 9, 提示 from 9
		// to 9.5, then a status line that is rebuilt every frame from hp, 防 and 炮弹伤害1.
		if(time > 6 && time < 9){
			对话 = yuan.y3;
			对话2 = yuan.y4;
		}
		if(time > 9 && time < 9.5){
			对话 = 提示;
			对话2 = "";
		}
		if(time > 9.5){
			对话 = "目前船的情况: HP:" + hp + " 船防:" + 防 + " 炮弹伤害:" + 炮弹伤害1;
		}
		font.draw(batch,对话,dx,850);
		font.draw(batch,对话2,dx,780);
		if(bsl){
			font.draw(batch,"战斗胜利!!",200,600);
			font.draw(batch,"贼船:啊~我们错了,不该惹你们,",-200,200);
			font.draw(batch,"倒给你们保护费" + 赏金,-200,0);
		}
		// A loss through hp happens in battle, so its text uses the zoomed view's coordinates.
		// Other losses use normal-view coordinates.
		if(over && hp <= 0){
			font.draw(batch,syin + "GAME OVER!!",-200,600);
			font.draw(batch,"生存了" + 天数 + "天 " + pinj,-200,200);
			font.draw(batch,"确认重新开始游戏？",-200,0);
		}
		if(over && hp > 0){
			font.draw(batch,syin + "GAME OVER!!",150,800);
			font.draw(batch,"生存了" + 天数 + "天 " + pinj,150,750);
			font.draw(batch,"确认重新开始游戏？",150,700);
		}
		// The splash image covers everything for the first 3 seconds.
		if(time < 3){
			batch.draw(qdt,0,0);
		}
		else if(time > 9){
			qx.setPosition(460,100);
			sh.setPosition(460,340);
			wp.setPosition(460,220);
		}
		if(lq1 < lq){
			// Shows the reload seconds left, lq − lq1, at a spot that is only visible in the
			// zoomed battle view.
			font.draw(batch,lq - lq1 + "s",800,-2400);
		}
		batch.end();
		//是否应该更新存档
		if(bcd){
			pre.putInteger("sj",时间);
			pre.putInteger("ts",天数);
			pre.putInteger("pdsh1",炮弹伤害1);
			pre.putInteger("dj1",道具数1);
			pre.putInteger("dj2",道具数2);
			pre.putInteger("dj3",道具数3);
			pre.putInteger("dj4",道具数4);
			pre.putInteger("dj5",道具数5);
			pre.putInteger("dj6",道具数6);
			pre.putInteger("dj7",道具数7);
			pre.putInteger("dj8",道具数8);
			pre.putInteger("dj9",道具数9);
			pre.putInteger("ys",饮食);
			pre.putInteger("rl",燃料);
			pre.putInteger("jq",金钱);
			pre.putInteger("f",防);
			pre.putInteger("hp",hp);
			pre.putInteger("rs",人数);
			pre.putInteger("nd",难度);
			pre.flush();
			bcd = false;
		}
		//时间增长
		if(!over){
			// Every 30 real seconds is one game hour, and each hour eats 15 饮食 per person on board
			// or diving. With 4 aboard and 1 diver that is 75 an hour, and 24 hours make a new
			// day.
			if(sjj >= 30){
				时间++;
				饮食 -= (人数 + 下水) * 15;
				bcd = true;
				sjj = 0;
			}
			//日子增长
			if(时间 >= 24){
				天数++;
				if(!bzd && !bpz){
					bgmks.play();
				}
				时间 = 0;
			}
		}
		//势力圈旋转
		sq.rotate(前进速度 * Gdx.graphics.getDeltaTime());
		//前进
		if(bqx){
			qsj += Gdx.graphics.getDeltaTime();
		}
		//敌人掉头
		if(qsj > 触发 && dcjd < -10){
			dcjd += Gdx.graphics.getDeltaTime() * 10;
		}
		//敌船纹理变更数据
		if(商贼 < 45){
			dchuan.setTexture(sc);
		}
		else {
			dchuan.setTexture(zc);
		}
		//设置敌船朝向
		dchuan.setRotation(dcjd);
		//敌人数据
		cdc.setPosition(dchuan.getBoundingRectangle().getWidth() / 2 + dchuan.getBoundingRectangle().getX(),dchuan.getBoundingRectangle().getHeight() / 2 + dchuan.getBoundingRectangle().getY());
		//碰上敌船
		if(chuan.getBoundingRectangle().overlaps(dchuan.getBoundingRectangle()) && !bzd){
			bqx = false;
			前进速度 = 2;
			bpz = true;
			//是否碰到贼船
			if(商贼 < 45){
				//商船
				if(time3 > 1.2){
					bdhk1 = true;
					bjy = true;
					dx = -99999;
					mr.setVisible(true);
			        gm1.setVisible(true);
					gm2.setVisible(true);
					gm3.setVisible(true);
					xl.setVisible(true);
					jm1.setVisible(true);
					jm2.setVisible(true);
					jm3.setVisible(true);
					bjybn.setVisible(true);
				}
			}
			else {
				//贼船(可能开战)
				bgmzd.play();//开战音乐
				if(time3 > 1.2){
					zdbn.setVisible(true);
					jq.setVisible(true);
					bdhk1 = true;
					bmf = true;
				}
			}
		}
		//转向
		if(bfs && 燃料 >= 2){
			cjd -= Gdx.graphics.getDeltaTime() * 10;
			if(tyh > 1){
				燃料 -= 2;
				tyh = 0;
			}
		}
		if(bfn && 燃料 >= 2){
			cjd += 10 * Gdx.graphics.getDeltaTime();
			if(tyh > 1){
				燃料 -= 2;
				tyh = 0;
			}
		}
		chuan.setRotation(cjd);
		//自己数据
		cc.setPosition(chuan.getBoundingRectangle().getWidth() / 2 + chuan.getBoundingRectangle().getX(),chuan.getBoundingRectangle().getHeight() / 2 + chuan.getBoundingRectangle().getY());
		//水平旋转
		if(bps){
			if(zzjd > 120){
				zzjd -= Gdx.graphics.getDeltaTime() * 50;
			}
		}
		if(bpn){
			if(zzjd < 240){
				zzjd += Gdx.graphics.getDeltaTime() * 50;
			}
		}
		// The aim angle is relative to the ship, so turning the ship carries the aimer with it.
		zz.setRotation(zzjd + cjd);
		//玩家射击向量
		if(!bkh){
			pdjd = zz.getRotation();
		}
		else{
			// A shell moves 780 units per second along its rotation, with rotation 0 pointing up
			// (+y) and 90 pointing left (-x). At 90 degrees, cx = 1 and cy = 0, so it moves −780
			// units per second in x.
			cx = (float)Math.sin(pd1.getRotation() * (Math.PI / 180));//弧度计算
			cy = (float)Math.cos(pd1.getRotation() * (Math.PI / 180));
			pd1.translate(-炮弹冲击力 * cx * Gdx.graphics.getDeltaTime(),炮弹冲击力 * cy * Gdx.graphics.getDeltaTime());
		}
		//敌人射击向量
		if(!bsl){//战斗未胜利
			if(!bkh2){
				pdjd2 = aijd;
			}
			else {
				cx2 = (float)Math.sin(pd2.getRotation() * (Math.PI / 180));//弧度计算
				cy2 = (float)Math.cos(pd2.getRotation() * (Math.PI / 180));
				pd2.translate(-炮弹冲击力 * cx2 * Gdx.graphics.getDeltaTime(),炮弹冲击力 * cy2 * Gdx.graphics.getDeltaTime());
			}
		}
		//炮弹方向转向
		pd1.setRotation(pdjd);
		//我方当前炮弹位置设置
		pd1sh.setPosition(pd1.getBoundingRectangle().getWidth() / 2 + pd1.getBoundingRectangle().getX(),pd1.getBoundingRectangle().getHeight() / 2 + pd1.getBoundingRectangle().getY());
		// The battle, diver and game-over steps run after this frame's positions are set. The
		// visibility below then overrides any buttons they or the listeners showed while bdhk1 is
		// set.
		kszd();
		shi();
		ov();
		dhk1.setVisible(bdhk1);
		// Every button is hidden each frame while the dialogue box is up, so a handler that shows
		// buttons must also clear bdhk1 or they vanish again.
		if(bdhk1){
			qx.setVisible(false);
			sh.setVisible(false);
			wp.setVisible(false);
			//战斗按钮
			fs.setVisible(false);
			fn.setVisible(false);
			ps.setVisible(false);
			pn.setVisible(false);
			kh.setVisible(false);
		}
		// The item icons follow the counts every frame, so an item used up or sold disappears from
		// the list straight away.
		if(bwp){
			if(道具数1 > 0){
				dj1.setVisible(true);
			}
			else {
				dj1.setVisible(false);
			}
			if(道具数2 > 0){
				dj2.setVisible(true);
			}
			else {
				dj2.setVisible(false);
			}
			if(道具数3 > 0){
				dj3.setVisible(true);
			}
			else {
				dj3.setVisible(false);
			}
			if(道具数4 > 0){
				dj4.setVisible(true);
			}
			else {
				dj4.setVisible(false);
			}
			if(道具数5 > 0){
				dj5.setVisible(true);
			}
			else {
				dj5.setVisible(false);
			}
			if(道具数6 > 0){
				dj6.setVisible(true);
			}
			else {
				dj6.setVisible(false);
			}
			if(道具数7 > 0){
				dj7.setVisible(true);
			}
			else {
				dj7.setVisible(false);
			}
			if(道具数8 > 0){
				dj8.setVisible(true);
			}
			else {
				dj8.setVisible(false);
			}
			if(道具数9 > 0){
				dj9.setVisible(true);
			}
			else {
				dj9.setVisible(false);
			}
		}
		else {
			dj1.setVisible(false);
			dj2.setVisible(false);
			dj3.setVisible(false);
			dj4.setVisible(false);
			dj5.setVisible(false);
			dj6.setVisible(false);
			dj7.setVisible(false);
			dj8.setVisible(false);
			dj9.setVisible(false);
		}
	}

	/**
	 * The camera position is saved before setToOrtho, which moves it to the centre of the 720 by
	 * 1280 view.
	 */
	@Override
	public void resize (int width, int height) {
		//摄像机
		float x = camera.position.x,y = camera.position.y;
		camera.setToOrtho(false, 720,1280);
		// setToOrtho centres the normal view; the zoomed battle view stays where the battle put it.
		if(camera.zoom != 1f){
			camera.position.set(x,y,0);
		}
	}

	@Override
	public void dispose () {

	}

	@Override
	public void pause () {

	}

	@Override
	public void resume () {

	}

	/**
	 * Advances one frame of the battle: grows or parks the hit effects, handles reloads and shell
	 * recall, applies hits both ways, checks for victory, and steers and fires the enemy.
	 */
	void kszd(){
		btx1.setScale(bdx1);
		btx2.setScale(bdx2);
		// The effects grow by 20 scale units per second and are parked once 160 × scale passes
		// five times their blast size. For btx1 with 爆炸范围1 = 150 the limit is 750, a scale of
		// about 4.69, reached about 0.23 seconds after a hit.
		if(bdx1 * 160 > 爆炸范围1 * 5){
			btx1.setPosition(99999,9999);
			bdx1 = 0.1f;
		}
		if(bdx2 * 160 > (180 + 难度 * 10) * 5){
			btx2.setPosition(99999,9999);
			bdx2 = 0.1f;
		}
		if(btx1.getX() < 99998){
			bdx1 += Gdx.graphics.getDeltaTime() * 20;
		}
		if(btx2.getX() < 99998){
			bdx2 += Gdx.graphics.getDeltaTime() * 20;
		}
		// The fire button comes back 5.2 seconds after a shot, but only during battle.
		if(lq1 > 5.2 && bzd){
			kh.setVisible(true);
		}
		// Between 5 and 5.2 seconds after firing, a shell that hit nothing is recalled, which lets
		// render take the aimer angle again.
		if(lq1 > 5 && lq1 < 5.2){
			bkh = false;
			pd1.setPosition(99999,99999);
		}
		// With both radii at 150, a hit needs the centres within 300 units. Parking the shell ends
		// the overlap, so each shot can only hit once.
		if(Intersector.overlaps(pd1sh,cdc)){
			btx1.setPosition(pd1sh.x,pd1sh.y);
			bkh = false;
			bzyx.play();
			pd1.setPosition(99999,99999);
			dhp -= 炮弹伤害1;
		}
		// In battle the enemy shell circle is 160 and the player circle is 100, so the centres
		// must come within 260 units.
		if(Intersector.overlaps(pd2sh,cc)){
			btx2.setPosition(pd2sh.x,pd2sh.y);
			bkh2 = false;
			bzyx.play();
			pd2.setPosition(99999,99999);
			// Defence subtracts from the enemy shell damage of 炮弹伤害2 (200) + 难度 * 20 and can
			// block it fully, but it never heals. At 难度 3 with 防 10 a hit costs 250 HP; with 防 at
			// 260 or more it costs nothing.
			if(难度 * 20 + 炮弹伤害2 > 防){
				hp -= (炮弹伤害2 + 难度 * 20) - 防;
			}
		}
		// bsl stops the enemy's turning and firing below and holds its shell, while dhqr waits for
		// the player to collect the bounty.
		if(bzd && dhp <= 0){
			bdhk1 = true;
			dhqr.setVisible(true);
			bsl = true;
		}
		// pd2 was given a centred origin, so this puts the circle on the shell's centre.
		pd2sh.setPosition(pd2.getBoundingRectangle().getX() + pd2.getOriginX(),pd2.getBoundingRectangle().getY() + pd2.getOriginY());
		ai1.setPosition(cdc.x,cdc.y);
		ai1.setRotation(aijd);
		pd2.setRotation(pdjd2);
		ai2.setPosition(zz.getX(),zz.getY());
		if(lq2 > 5 && lq2 < 5.2){
			bkh2 = false;
			pd2.setPosition(99999,99999);
		}
		if(bzd && !bsl){
			// dai < 5 (half of the values 0 to 9) turns the enemy one way at 12 degrees per second
			// and the rest turn it the other way, chosen again at each player shot.
			if(dai < 5){
				dcjd += 12 * Gdx.graphics.getDeltaTime();
			}
			else {
				dcjd -= 12 * Gdx.graphics.getDeltaTime();
			}
			// At 150 degrees per second the beam sweeps a full circle in 2.4 seconds.
			aijd += 150 * Gdx.graphics.getDeltaTime();
			//敌方扫描区碰到我方时开火
			if(Intersector.overlapConvexPolygons(ai1,ai2) && lq2 > 5.2){
				pd2.setPosition(cdc.x,cdc.y);
				bkh2 = true;
				lq2 = 0;
			}
		}
	}

	/**
	 * Moves the two diver figures and settles a dive when the returning figure reaches the ship.
	 */
	void shi(){
		// The sinking figure starts on the ship, so this sends it down at 180 units per second
		// from the first frame.
		if(Intersector.overlaps(cc,ren1.getBoundingRectangle())){
			xs = -180;
		}
		ren1.translateY(xs * Gdx.graphics.getDeltaTime());
		ren2.translateY(ss * Gdx.graphics.getDeltaTime());
		// Once the figure is below -100 it is parked, and the dive button comes back for the next
		// dive.
		if(ren1.getY() < -100){
			sh.setVisible(true);
			xs = 0;
			ren1.setPosition(99999,99999);
		}
		// The returning figure only rises while some diver is out.
		if(下水 > 0){
			ss = 100;
		}
		else {
			ss = 0;
		}
		// Each returning diver restores one person and, while 总数 has not gone below 0 (the dive
		// took its unit), adds one of the nine items with equal chance. The figure then restarts at
		// y = -1000 for the next diver.
		if(Intersector.overlaps(cc,ren2.getBoundingRectangle())){
			人数++;
			下水--;
			// Values 0 to 8 pick the item and also which popup sprite render shows. The popup only
			// appears when an item was actually granted, because time2 is reset inside that
			// branch.
			获得道具 = r.nextInt(9);
			wtime = 0;
			if(总数 >= 0){
				time2 = 0;
				if(获得道具 == 0){
					道具数1++;
				}
				else if(获得道具 == 1){
					道具数2++;
				}
				else if(获得道具 == 2){
					道具数3++;
				}
				else if(获得道具 == 3){
					道具数4++;
				}
				else if(获得道具 == 4){
					道具数5++;
				}
				else if(获得道具 == 5){
					道具数6++;
				}
				else if(获得道具 == 6){
					道具数7++;
				}
				else if(获得道具 == 7){
					道具数8++;
				}
				else if(获得道具 == 8){
					道具数9++;
				}
			}
			bcd = true;
			ren2.setPosition(chuan.getX() + 50,-1000);
		}
	}

	/**
	 * Checks the three end conditions in order, so the last true one names the cause. For example,
	 * hp 0 with 饮食 0 shows "饮食不足".
	 */
	void ov(){
		//失败
		if(hp <= 0){
			over = true;
			syin = "被击败";
		}
		//饿死
		if(饮食 <= 0){
			over = true;
			syin = "饮食不足";
		}
		//失联
		if(wtime > 10){
			over = true;
			syin = "无人归来";
		}
		// While over, this runs every frame, holding both ships at their start angles and keeping
		// every panel shut except the restart button.
		if(over){
			//游戏结束
			bdhk1 = true;
			cxks.setVisible(true);
			dx = -99999;
			//所有
			bqx = false;
			bwp = false;
			dhk2.setVisible(false);
			dhqr.setVisible(false);
			dhqr2.setVisible(false);
			dhqr3.setVisible(false);
			dcjd = -90;
			cjd = 0;
			bjy = false;
			bpz = false;
			// Fewer than 30 days survived gives the first rating, and 30 or more gives the second.
			if(天数 < 30){
				pinj = "CXK水平!";
			}
			else {
				pinj = "不错的成绩!";
			}
		}
	}
}
