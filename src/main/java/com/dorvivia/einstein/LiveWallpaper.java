/*
 * Runs an AndEngine live wallpaper that draws a fixed background image and moves ten object
 * sprites across it, with direction and speed read from shared preferences. The engine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in turn. The first loads the
 * settings, the second loads one texture per image from the gfx asset folder, and the third builds
 * hidden sprites and starts them moving through doWork. Settings live in fields that
 * onSharedPreferenceChanged writes and doWork reads, so a change only reaches the animation the
 * next time doWork runs, at scene creation or on resume.
 */
package com.dorvivia.einstein;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public class LiveWallpaper extends BaseLiveWallpaperService implements OnSharedPreferenceChangeListener
{

	/**
	 * Name of the preference store this service listens to from onCreateEngineOptions onward.
	 */
	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";
	/**
	 * Camera size in scene units: the random start positions and move bounds in doWork are in this
	 * 480 by 800 space, not in screen pixels, and RatioResolutionPolicy scales it to fit the
	 * screen.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 800;

	private Camera mCamera;

	Scene scene;

	Sprite[] face;
	private SpriteBackground[] mBGSprite;
	private Sprite[] mMOSprite;
	private boolean[] blnMOVisible;
	public boolean blnHide = false;
	public boolean blnHit = true;
	public int intTransitionTime = 5;
	/**
	 * Screen height and width in pixels, refreshed on every preference change.
	 */
	private int h, w;
	private boolean flowersMotionEnabled = true;
	Random rand;
	public String strSpeed;
	public String strDirection;
	private boolean blnOhm = true;
	Sprite[] mOhm = new Sprite[3];
	Sprite mTrishul;
	/**
	 * List of background images
	 */
	private final String[] str_background =
	{ "bg.jpg" };

	/**
	 * Getting the size of the total background images
	 */
	private final int INT_BG_IMAGES = str_background.length;

	/**
	 * Texture atlas for background images
	 */
	private BitmapTextureAtlas[] mBGTA;

	/**
	 * Texture region for each image
	 */
	private ITextureRegion[] mBGTR;

	/**
	 * List of Moving Objects
	 */
	private final String[] str_Moving_Objects =
	{ "eq2.png", "ob2.png", "ob3.png", "ob4.png", "ob5.png", "ob6.png", "ob7.png", "ob8.png", "ob9.png",
			"ob10.png" };

	/**
	 * Getting the size of the total Moving Objects
	 */
	private final int INT_MOVING_OBJECTS = str_Moving_Objects.length;
	/**
	 * Number of symbol images
	 */
	private final int INT_SYMBOL_IMAGES = 3;

	/**
	 * Texture atlas for moving objects
	 */
	private BitmapTextureAtlas[] mMOTA;

	/**
	 * Texture region for each moving object
	 */
	private ITextureRegion[] mMOTR;
	Handler handler,mBGChangerHandler;
	private int bgCount = 0;
	/**
	 * Base loop duration in seconds for each move: 15 for low speed, 10 for medium and 5
	 * otherwise, so a larger value means slower motion.
	 */
	int speedFactor;
	/**
	 * Overwritten by the parsed livewallpaper_testpattern value on the first preference read in
	 * onCreateEngineOptions.
	 */
	private int changeDuration = 5000;
	private int symbolCount = 0;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		handler = new Handler();
		// This array must exist before onCreateResources runs, because that method writes every
		// slot of it.
		blnMOVisible = new boolean[INT_MOVING_OBJECTS];
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final SharedPreferences mPrefs = this.getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, 0);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Passing a null key still loads every setting, since the listener rereads all keys
		// whatever changed, and doWork later depends on strDirection and strSpeed being set.
		this.onSharedPreferenceChanged(mPrefs, null);

		PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH,
				CAMERA_HEIGHT), this.mCamera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception
	{
		// rand is created here because doWork and the loop callbacks draw every random position
		// from it.
		rand = new Random();
		mMOSprite = new Sprite[INT_MOVING_OBJECTS];
		mBGSprite = new SpriteBackground[INT_BG_IMAGES];
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		mBGTA = new BitmapTextureAtlas[INT_BG_IMAGES];
		mBGTR = new ITextureRegion[INT_BG_IMAGES];
		for (int i = 0; i < INT_BG_IMAGES; i++)
		{
			// Each background gets its own atlas the size of the camera, and each moving object
			// below gets a 300 by 300 atlas; every image is placed at offset 0,0 and must fit
			// inside its atlas.
			mBGTA[i] = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mBGTR[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGTA[i], this, str_background[i], 0, 0);
			mBGTA[i].load();
		}

		mMOTA = new BitmapTextureAtlas[INT_MOVING_OBJECTS];
		mMOTR = new ITextureRegion[INT_MOVING_OBJECTS];
		for (int i = 0; i < INT_MOVING_OBJECTS; i++)
		{
			mMOTA[i] = new BitmapTextureAtlas(this.getTextureManager(), 300, 300,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mMOTR[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMOTA[i], this, str_Moving_Objects[i], 0,
					0);
			mMOTA[i].load();
			// Every object starts marked invisible, and the sprites built in onCreateScene are
			// likewise hidden until doWork shows them.
			blnMOVisible[i] = false;
		}

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * The key is ignored and every setting is reread, so any single change refreshes all fields;
	 * running sprites are not touched here.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key)
	{
		flowersMotionEnabled = sharedPrefs.getBoolean("livewallpaper_motion", true);
		String str = sharedPrefs.getString("livewallpaper_testpattern", "05");
		// The default string "05" parses to 5, and a stored value that is not a whole number makes
		// parseInt throw NumberFormatException.
		changeDuration = Integer.parseInt(str);

		Log.d("===Parsing Value**********", String.valueOf(changeDuration));
		Log.d("====Flowers Motion ***********", String.valueOf(flowersMotionEnabled));
		blnHide = sharedPrefs.getBoolean("hide_items", false);
		strDirection = sharedPrefs.getString("direction", "down");
		strSpeed = sharedPrefs.getString("speed", "low");
		String strHit = sharedPrefs.getString("hit", "true");
		// The hit setting is stored as a string, and Boolean.valueOf gives true only for "true" in
		// any letter case, so any other text turns it off.
		blnHit = Boolean.valueOf(strHit);

		Log.d("===== Hide ====", String.valueOf(blnHide));
		Log.d("===== Direction ===", (strDirection));
		Log.d("====== Hit ========", String.valueOf(blnHit));
		Log.d("======= Speed =====", (strSpeed));

		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		h = displayMetrics.heightPixels;
		w = displayMetrics.widthPixels;

		// Speed names are matched ignoring case; any value other than low or medium falls to 5,
		// the fastest setting.
		if (strSpeed.equalsIgnoreCase("low"))
		{
			speedFactor = 15;
		}
		else if (strSpeed.equalsIgnoreCase("medium"))
		{
			speedFactor = 10;
		}
		else
		{
			speedFactor = 5;
		}
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
	{
		// FPSLogger logs the frame rate at intervals while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();

		mBGSprite = new SpriteBackground[INT_BG_IMAGES];

		for (int i = 0; i < INT_BG_IMAGES; i++)
		{
			mBGSprite[i] = new SpriteBackground(new Sprite(0, 0, mBGTR[i], this.getVertexBufferObjectManager()));
		}
		// With a single background image, only mBGSprite[0] is ever shown.
		scene.setBackground(mBGSprite[0]);

		mMOSprite = new Sprite[INT_MOVING_OBJECTS];
		for (int i = 0; i < INT_MOVING_OBJECTS; i++)
		{
			// Sprites are attached once here, at 0,0 and hidden; doWork only moves, shows or hides
			// them and never reattaches them, so it needs this array filled first.
			mMOSprite[i] = new Sprite(0, 0, mMOTR[i], this.getVertexBufferObjectManager());
			scene.attachChild(mMOSprite[i]);
			mMOSprite[i].setVisible(false);
		}
		// Starts the motion before the scene is handed to the engine, using the settings loaded in
		// onCreateEngineOptions.
		doWork();

		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
	{
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame()
	{
		super.onResumeGame();
		// Registers on the default preference store, which is separate from the SHARED_PREFS_NAME
		// store registered in onCreateEngineOptions; onPauseGame removes this registration.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		// The sprite modifiers belong to the update thread, so the restart runs there.
		this.mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run()
			{
				// Restarting here picks up settings changed while paused, since the listener
				// itself does not restart the sprites.
				LiveWallpaper.this.doWork();
			}
		});
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Rebuilds the motion of every moving sprite from blnHide, strDirection and speedFactor; it
	 * needs mMOSprite and rand already created by resource and scene creation.
	 */
	void doWork()
	{
		// Hide Moving Objects
		if (blnHide)
		{

			// Hiding also clears each sprite's modifiers, so no hidden sprite keeps moving.
			for (int i = 0; i < INT_MOVING_OBJECTS; i++)
			{
				mMOSprite[i].setVisible(false);
				mMOSprite[i].clearEntityModifiers();
			}
			return;
		}
		else
		{
			// Every sprite is first reset to hidden with no modifiers, so a direction matching
			// none of the four cases below leaves all objects hidden instead of keeping the old
			// motion.
			for (int i = 0; i < INT_MOVING_OBJECTS; i++)
			{
				mMOSprite[i].clearEntityModifiers();
				mMOSprite[i].setVisible(false);
			}

			for (int i = 0; i < INT_MOVING_OBJECTS; i++)
			{
				// At most one of the four direction checks can match, as each compares
				// strDirection, ignoring case, with a different word.
				if (strDirection.equalsIgnoreCase("down"))
				{
					mMOSprite[i].clearEntityModifiers();
					mMOSprite[i].setVisible(true);
					// x is drawn from 0 to 380 inclusive.
					mMOSprite[i].setPosition(rand.nextInt(381), 0);
					// Each sprite gets its own duration of speedFactor plus 1 to 10 seconds; at
					// low speed that is 16 to 25 seconds to go from y -200 to 900, starting above
					// the top edge of the 800-unit camera and ending below its bottom edge.
					mMOSprite[i].registerEntityModifier(new LoopEntityModifier(new MoveYModifier(speedFactor
							+ (rand.nextInt(10) + 1), -200, 900) {
						@Override
						protected void onModifierFinished(IEntity pItem)
						{
							super.onModifierFinished(pItem);
							// When a pass finishes and the loop starts it again, a new random x
							// puts the object in a different column, while y is left for the
							// modifier to set.
							pItem.setPosition(rand.nextInt(381), pItem.getY());
						}
					}));
				}

				if (strDirection.equalsIgnoreCase("up"))
				{
					mMOSprite[i].clearEntityModifiers();
					mMOSprite[i].setVisible(true);
					// Unlike the down case, y keeps its current value here, and the modifier moves
					// the sprite from 900 up to -200.
					mMOSprite[i].setPosition(rand.nextInt(381), mMOSprite[i].getY());
					mMOSprite[i].registerEntityModifier(new LoopEntityModifier(new MoveYModifier(speedFactor
							+ (rand.nextInt(10) + 1), 900, -200) {
						@Override
						protected void onModifierFinished(IEntity pItem)
						{
							super.onModifierFinished(pItem);
							pItem.setPosition(rand.nextInt(381), pItem.getY());
						}
					}));
				}

				if (strDirection.equalsIgnoreCase("left"))
				{
					mMOSprite[i].clearEntityModifiers();
					mMOSprite[i].setVisible(true);
					// For horizontal motion the random draw is y in 0 to 800 and x is left to the
					// modifier: left runs from 600 to -200, right from -200 to 600.
					mMOSprite[i].setPosition(mMOSprite[i].getX(), rand.nextInt(801));
					mMOSprite[i].registerEntityModifier(new LoopEntityModifier(new MoveXModifier(speedFactor
							+ (rand.nextInt(10) + 1), 600, -200) {
						@Override
						protected void onModifierFinished(IEntity pItem)
						{
							super.onModifierFinished(pItem);
							pItem.setPosition(pItem.getX(), rand.nextInt(801));
						}
					}));
				}

				if (strDirection.equalsIgnoreCase("right"))
				{
					mMOSprite[i].clearEntityModifiers();
					mMOSprite[i].setVisible(true);
					mMOSprite[i].setPosition(mMOSprite[i].getX(), rand.nextInt(801));
					mMOSprite[i].registerEntityModifier(new LoopEntityModifier(new MoveXModifier(speedFactor
							+ (rand.nextInt(10) + 1), -200, 600) {
						@Override
						protected void onModifierFinished(IEntity pItem)
						{
							super.onModifierFinished(pItem);
							// Each new horizontal pass picks a new random row.
							pItem.setPosition(pItem.getX(), rand.nextInt(801));
						}
					}));
				}
			}
		}

	}
}
