/*
 * Collects hardware and software details of the device from Build, display metrics, /proc/cpuinfo,
 * /proc/meminfo, /system/build.prop and the per-core frequency readers. It reduces them to a
 * hardware and a software fingerprint string, then looks those up in the local description file
 * "1", and it can share the fingerprints or mail a long report through a chooser intent. onCreate
 * either shows a GL surface first to read the GPU renderer and posts startRunnable, or goes
 * straight to setupViews, which posts refreshRunnable after 500 ms. In ottieniValori the order of
 * the reads matters, because later steps use the fields that earlier steps set. The DEBUG
 * preference acts as a progress marker: it is set non-empty before gathering and cleared
 * afterwards, so a value still present at the next start switches on the adaptation path.
 */
package com.Jalletia.DeviceFingerprint;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

/**
 * Nearly all state lives in instance fields that one method fills and another reads later, so a
 * field read before its producer has run still holds its initial "" or 0 and goes into the
 * fingerprints and reports that way.
 */
public class DeviceFingerprintActivity extends Activity {

	// storage size in MB, set by formatSize()
	private static long cachedStorageValue = 0L;
	private MediaPlayer startupSound;
	MediaPlayer clickSound;
	private MediaPlayer errorSound;
	MediaPlayer updateSound;
	/**
	 * Larger of the sysfs core count and availableProcessors(), appended in decimal to the
	 * hardware fingerprint.
	 */
	private int maxCoreCount;
	SharedPreferences prefs;
	private GLSurfaceView glView;
	Intent intent;
	private UpdateTimer scanThread;
	TextView statusView;
	/**
	 * Output of parsificatore; each call resets it, so callers must read it before the next call.
	 */
	private int somma;
	private int corrente1;
	private int moltiplicatore;
	private boolean trovata;
	private String descrizione = "";
	private String reporterName;
	private String foundDescription;
	private String foundReporter;
	private String foundSpecs;
	String hardwareFingerprint;
	ImageButton actionButton;
	private Button detailsButton;
	/**
	 * Posts the delayed refreshRunnable and startRunnable; it is created together with the
	 * activity, so those posts run on the thread that built it.
	 */
	private final Handler handler = new Handler();
	int loopCount = 1;
	/**
	 * Appended to both the shared text and the report body.
	 */
	private String versionString = "version 9.1.0";
	// release date used by the outdated check
	private int releaseMonth = 5;
	/**
	 * Together with releaseMonth, fixes the day against which obsoleteDays is measured in
	 * ottieniValori.
	 */
	private int releaseDay = 13;
	private final long bigThreshold = 5000000L;
	private final long smallThreshold = 100L;
	boolean hasReport = true;
	boolean adaptationDone = false;
	boolean notFound = false;
	boolean searchDone = false;
	private String lineKey = "none";
	private String hardwareName = "";
	private String identifiedDevice = "";
	private String lineTag = "none";
	private String cpuArchitecture = "x";
	private String mediatekPlatform = "";
	private String cpuRevision = "x";
	private String cpuVariant = "x";
	private String cpuInfoText = "";
	private String infoText = "";
	private String labelText = "";
	private String reportAddress = "";
	private String lineText = "";
	private String deviceSpecs = "";
	private String restOfLine = "";
	private String lineSoftware = "";
	private String lineHardware = ""; // Stringa da confrontare
	int animationStep = 0;
	long fileSize = 0L;
	private int mese = 0;
	private int giorno = 0;
	private int obsoleteDays = 0;
	private int curfre = 0;
	private int freqMaxsysAp = 0;
	private int perSpeed = 0;
	private int perSpeed1 = 0;
	private int perSpeed2 = 0;
	private int perSpeed3 = 0;
	private boolean bogo1 = false;
	private int minfre = 0;
	private int maxscr = 0;
	private String tempText = "";
	private int gpuValue = 0;
	private String bogomips = "";
	String GLRenderer = "";
	private String obsoleteNote = "";
	private double loadTime = 0.0;
	private String bogoText = "";
	String softwareFingerprint = "";
	private boolean cpu1Online = false;
	private boolean cpu2Online = false;
	private boolean cpu3Online = false;
	private boolean optionFlag = false;
	private boolean statusFlag = false;
	private int baseScore = 0;
	private int screenMin = 0;
	private int bogoScore = 0;
	private int counter = 0;
	private int stateIndex = 0;
	private int offset = 0;
	private int total = 0;
	private long startTime = 0L;
	private int speedDivisor = 0;
	private double[] sampleValues = new double[151];
	/**
	 * Set in onCreate when a non-empty DEBUG value was left from the previous start; ottieniValori
	 * then plays the error sound, shows the adaptation toast and clears DEBUG.
	 */
	private boolean adaptapercorso = false;
	private boolean shownFlag = false;
	private boolean pendingFlag = false;
	private String debugState = "";
	private String errore = "";
	private int errorCode = 0;
	private int cpuMinFreq = 0;
	private int cpuMaxFreq = 0;
	private int freqStep = 0;
	private boolean freqChecked = false;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private int screenArea = 0;
	private String manufacturer = "";
	private String product = "";
	private String device = "";
	private String model = "";
	private int stateCount = 0;
	private int[] freqStates = new int[210];
	private String[] freqLabels = new String[210];
	private String stateText = "";
	private String timeText = "";
	private int[] stateTimes = new int[170];
	private String storageSize = "";
	private int minIndex = 0;
	private int maxIndex = 0;
	private String incrementalVersion = "";
	private String buildText = "";
	private String infoLine = "";
	private boolean parsed = false;
	private int parseCount = 0;
	private String summaryText = "";
	private String buildMachine = "";
	private String creator = "";
	private String evaluateHint = "press 'evaluate' to add benchmark values";
	private String restartMessage = "\n\n  !!!   P L E A S E   R E S T A R T" +
			"   CPU - IDENTIFIER   !!!\n";
	private String infoStates = "";
	String freqState = "";
	private String actionsDeviceName = "";
	private String declaredSpeedNote = "";
	private int numerostati = 0;
	private int stateMax = 0;
	private String statesText = "";
	private float tempoTotale = 0.0F;
	private float singolostato = 0.0F;
	private String bar = "";
	private String screenSizeName = "";
	private String[] stateParts = new String[41];
	private String[] stateFreqs = new String[41];
	private int barretta = 0;
	String freqList = "";
	int blinkTicks = 0;
	private int speedRatio = 0;
	private String coreFlags = "";
	private String executionMode = "App-Execution (1 core)";
	boolean mailNotSent = true;
	private String gpuCoreNote = " (single core GPU)";
	private boolean largeScreen = false;
	private int gpuCount = 0;
	private String actionsCpuName = "";
	private int knownBogoScore = 0;
	private String flagsSuffix = "";
	private int numberCpu = 1;
	private int cpuNumber = 1;
	private int freqMode = 0;
	private int scoreValue = 0;
	private double benchmarkScore = 0.0;
	private double averageValue = 0.0;
	private double peakValue = 0.0;
	private boolean measured = false;
	private String scoreText = "";
	private String resultText = "";
	private long totalMemory = 0L;
	private String freqText = "";
	private String maxFreqText = "";
	private int freqCount = 0;
	private String boardProduct = "";
	private boolean largestate = false;
	float temperature = 0.0F;
	private int memoryAvailMb = 0;
	private int memoryUsed = 0;
	private int maxStateFreq = 0;
	private int screenDensity = 0;
	private boolean statesRead = false;
	private String reportFreqs = "";
	private int reportCount = 0;
	private boolean reportSent = false;
	private boolean reportUpdated = false;
	private boolean reportChecked = false;
	private String androidRelease = "";
	private String androidCodename = "";
	private int versionCode = 0;
	private boolean forceImprove = false;
	private boolean checked = false;
	private boolean available = false;
	private String siteUrl = "http://www.appsite.example";
	private String cpuModel = "";
	private String cpuVendor = "";
	private String cpuMhzText = "";
	private boolean highDeclaredFreq = false;
	private int numeroBogo = 0;
	private String systemLine = "";
	private String cpuModelLine = "";
	private String cpuDetails = "";
	private boolean firstRun = false;
	private boolean loaded = false;
	private boolean shown = false;
	private int lineCount = 0;
	private String mailSubject = "";
	private int hits = 0;
	private int misses = 0;
	/**
	 * Registered in onCreate for ACTION_BATTERY_CHANGED before any other setup.
	 */
	private BroadcastReceiver batteryReceiver = new TemperatureReceiver(this);
	private final Runnable refreshRunnable = new ActivityMethodRunner(this);
	private final Runnable startRunnable = new PreferencesLoadRunner(this);
	private View.OnClickListener shareListener = new SendFingerClickListener(this);
	private View.OnClickListener detailsListener = new ShowStatesClickListener(this);
	private View.OnClickListener emailListener = new ReportClickListener(this);
	private View.OnClickListener hardwareListener = new SendFingerClickListener(this);
	private View.OnClickListener downloadListener = new DownloadClickListener(this);
	private View.OnClickListener fingerprintListener = new FingerClickListener(this);
	private View.OnClickListener searchListener = new SearchButtonListener(this);

	/**
	 * Divides by 1024 at most twice with integer truncation, so there is no unit above MB.
	 * Example: 16,000,000,000 bytes gives 15,625,000 KB, then 15,258 MB, and the result is "15,258
	 * MB". Values under 1024 get no suffix.
	 */
	private static String formatSize(long size) {
		String suffix = null;

		if (size >= 1024) {
			suffix = " KB";
			size /= 1024;
			if (size >= 1024) {
				suffix = " MB";
				size /= 1024;
				// This static side effect happens only in the MB branch; sendReport reads the
				// value as the "Mb" figure, so storage under 1 MB leaves it unchanged.
				DeviceFingerprintActivity.cachedStorageValue = size;
			}
		}

		// Thousands separators are inserted into the plain decimal digits of the truncated value.
		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		// Commas go in from the right, so an insert never shifts a position still to be used.
		// "1234567" gets a comma at 4 and then at 1, giving "1,234,567"; three digits or fewer get
		// none.
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	// --------------------------------------------------------------------------------------------------------
	final void shareFingerprints() {
		// Plain-text SEND intent; the EXTRA_EMAIL entry is a prompt for the user rather than an
		// address.
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
				"please select an email adress", });
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, model + " fingerprints");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Device:" + model +
				"\nHardware fingerprint : " + hardwareFingerprint +
			"\nSoftware fingerprint  : " + softwareFingerprint +
		"\n\nDeviceFingerprint " + versionString);
		// The chooser lets the user pick the app; if no activity can handle SEND, the exception is
		// turned into a short toast instead of a crash.
		try {
			startActivity(Intent.createChooser(sendIntent,
					"Send fingerprint value to someone (or for your records)"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(
					this,
					"There are no mail/message apps installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	// ----------------------------------------------------------------------
	// sums the characters of the string, digits weighted by an increasing multiplier
	private void parsificatore(String provaStringa) {
		// Zeroing first means an empty string yields 0, which is why the fingerprint steps skip
		// appending when somma is 0.
		somma = 0;
		if (provaStringa.length() > 0) {
			Log.i("-----------", "STRINGA DA PRASIFICARE:" + provaStringa);
			// The multiplier starts at 2 and grows only after a digit. Example "12": '1' (49)
			// times 2 is 98, '2' (50) times 3 is 150, total 248. In "a1", 'a' adds its raw 97 and
			// '1' adds 98, total 195.
			moltiplicatore = 2;
			for (int i1 = 0; i1 < provaStringa.length(); i1++) {
				corrente1 = provaStringa.charAt(i1);
				// Only character codes 48 to 57, the ASCII digits, are weighted; every other
				// character adds its plain code.
				if (corrente1 >= 48) {
					if (corrente1 <= 57) {
						corrente1 = corrente1 * moltiplicatore;
						moltiplicatore = moltiplicatore + 1;
						Log.i("-----------", "INCREMENETA AUMENATTO DA NUMERO");

					}
				}
				Log.i("-----------", "CARATTERE:" + provaStringa.charAt(i1) +
						" incremnetao attuale:" + moltiplicatore +
						" totale finale:" + corrente1);
				somma = somma + corrente1;
			}
			Log.i("-----------", "TOTALE FINLE DELLA SOMMA:" + somma);
		}
	}

	// --------------------------------------------------------------------------------------
	private void setFont(String fontName, int elementId) {
		TextView textView = findViewById(elementId);
		Typeface face = Typeface.createFromAsset(getAssets(), fontName);
		textView.setTypeface(face);
	}

	// --------------------------------------------------------------------------------------
	final void sendReport() {
		// A zero divisor is briefly replaced with 10000 so the division cannot throw, and it is
		// put back to 0 at the end. Example: cpuMaxFreq 1200000 gives speedRatio 120.
		if (speedDivisor == 0) {
			speedDivisor = 10000;
		}
		speedRatio = cpuMaxFreq / speedDivisor;
		// Three characters, one for each of cores 1 to 3, "1" if readCpuFreqs marked the core
		// online; for example "110".
		coreFlags = "";
		if (cpu1Online) {
			coreFlags = coreFlags + "1";
		} else {
			coreFlags = coreFlags + "0";
		}
		if (cpu2Online) {
			coreFlags = coreFlags + "1";
		} else {
			coreFlags = coreFlags + "0";
		}
		if (cpu3Online) {
			coreFlags = coreFlags + "1";
		} else {
			coreFlags = coreFlags + "0";
		}
		// Lettered lines A to E appear only for the cpuinfo values that were found, so the letters
		// can skip.
		cpuDetails = "";
		if (cpuModel.length() > 0) {
			cpuDetails = cpuDetails + "A) " + cpuModel + "\n";
		}
		if (cpuVendor.length() > 0) {
			cpuDetails = cpuDetails + "B) " + cpuVendor + "\n";
		}
		if (cpuMhzText.length() > 0) {
			cpuDetails = cpuDetails + "C) " + cpuMhzText + "\n";
		}
		if (systemLine.length() > 0) {
			cpuDetails = cpuDetails + "D) " + systemLine + "\n";
		}
		if (cpuModelLine.length() > 0) {
			cpuDetails = cpuDetails + "E) " + cpuModelLine + "\n";
		}
		// The subject is reassigned repeatedly and only the last matching branch counts. Its
		// leading mark (none, ".", "'", "'-", "'^") or the "updated"/"Fix" wording tells which
		// case applied. Example: bogoScore 76 with knownBogoScore 0 ends as "'Improve your app on
		// next days using my values".
		mailSubject = "improve your app on next 24h using my values.";
		mailSubject = "improve your app on next days using my values.";
		reportAddress = "reports@mailhost.example";
		if (bogoScore != knownBogoScore) {
			mailSubject = "Improve your app on next 48h using my values";
		}
		mailSubject = "Improve your app on next days using my values";
		if (bogoScore == 0) {
			reportAddress = "reports@mailhost.example";
			mailSubject = ".Improve your app on next 48h using my values";
			mailSubject = ".Improve your app on next days using my values";
		}
		if (knownBogoScore == 0) {
			reportAddress = "reports@mailhost.example";
			mailSubject = "'Improve your app on next 48h using my values";
			mailSubject = "'Improve your app on next days using my values";
		}
		if (bogoScore >= 0) {
			reportAddress = "reports@mailhost.example";
			if (bogoScore == knownBogoScore) {
				if (!reportUpdated) {
					mailSubject = "updated device report (" + model + ")";
				}
				reportAddress = "reports@mailhost.example";
				if (benchmarkScore == 0.0) {
					reportAddress = "reports@mailhost.example";
					mailSubject = "'-Improve your app on next 48h using my values";
					mailSubject = "'-Improve your app on next days using my values";
				}
				if (forceImprove) {
					reportAddress = "reports@mailhost.example";
					mailSubject = "'^Improve your app on next 48h using my values";
					mailSubject = "'^Improve your app on next days using my values";
				}
			}
		}
		// Checked last, so when both scores are 0 it overrides the subjects chosen by the branches
		// above.
		if (bogoScore == 0 && knownBogoScore == 0) {
			reportAddress = "reports@mailhost.example";
			mailSubject = "Fix your app on next 24h using my values";
			mailSubject = "Fix your app on next days using my values";
		}
		// Thresholds use the obsoleteDays value computed in ottieniValori; the note is never
		// cleared here once set.
		if (obsoleteDays >= 15) {
			obsoleteNote = "*** Report from an obsolete version of CPU identifier ***\n";
		}
		// The body concatenates fields from every gathering step, so anything not yet read shows
		// its default "" or 0.
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { reportAddress });
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"PLEASE FILL WITH YOUR DEVICE NAME (thanks)\n\n\n<" + hardwareFingerprint +
				"><" + softwareFingerprint + "> [" + GLRenderer + "] " + screenWidth +
				" " + screenHeight + " " + freqMode + " " + screenSizeName + " " +
				screenDensity + "\n" + obsoleteNote + "Bogomips+loadtime:" + bogomips +
				"." + speedRatio + " " + cpuArchitecture + cpuVariant + "." + cpuRevision +
				"." + obsoleteDays + "\nDevice identified: " + identifiedDevice +
				"\n1)" + manufacturer + "\n2)" + product + "\n3)" + device +
				"\n4)" + model + "\nBuild machine:" + buildMachine +
				"\nCreator:" + creator + "\n" + cpuDetails + "\nBoard:" + hardwareName +
				"_ <" + mediatekPlatform + ">\nSpeed:" + cpuMinFreq + " - " + cpuMaxFreq +
				" States:" + numerostati + "\n" + versionString + "." + coreFlags + "." +
				flagsSuffix + "." + numberCpu + "." + cpuNumber + "." + numeroBogo +
				" Mem" + totalMemory + " (" + memoryAvailMb + ")\nAdaptation:" + errore +
				" <" + boardProduct + "> " + gpuValue + " " + highDeclaredFreq + " " +
				cachedStorageValue + "Mb " + temperature + "C\n" + androidRelease + " " +
				androidCodename + ", " + reportFreqs +
				"\n_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\nJust press the SEND button (thank you)");
		try {
			startActivity(Intent.createChooser(sendIntent,
					"Help us to improve this app,please... send this mail"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(
					this,
					"There are no mail/message apps installed.",
					Toast.LENGTH_SHORT).show();
		}
		// The mail button image changes and mailNotSent is cleared even when no mail app was
		// found, because the toast branch falls through to here.
		actionButton = findViewById(R.id.pulsantemail);
		actionButton.setImageResource(R.drawable.des3d);
		mailNotSent = false;
		// Restores the 0 set aside above, so a later call takes the same substitution again.
		if (speedDivisor == 10000) {
			speedDivisor = 0;
		}
	}

	// --------------------------------------------------------------------------------------------
	final void setupViews() {
		// actionButton and detailsButton are reused for each button, so afterwards they point to
		// the last one found. Sound effects are off on all six buttons. The refresh starts 500 ms
		// after the layout is set.
		setContentView(R.layout.main);
		actionButton = findViewById(R.id.pulsantemail);
		actionButton.setOnClickListener(emailListener);
		actionButton.setSoundEffectsEnabled(false);
		actionButton = findViewById(R.id.pulsantedown);
		actionButton.setOnClickListener(downloadListener);
		actionButton.setSoundEffectsEnabled(false);
		actionButton = findViewById(R.id.pulsantefinger);
		actionButton.setOnClickListener(fingerprintListener);
		actionButton.setSoundEffectsEnabled(false);
		actionButton = findViewById(R.id.pulsantericerca);
		actionButton.setOnClickListener(searchListener);
		actionButton.setSoundEffectsEnabled(false);
		detailsButton = findViewById(R.id.datitecnici);
		detailsButton.setOnClickListener(detailsListener);
		detailsButton.setSoundEffectsEnabled(false);
		detailsButton = findViewById(R.id.hardwarefing);
		detailsButton.setOnClickListener(hardwareListener);
		detailsButton.setSoundEffectsEnabled(false);
		handler.postDelayed(refreshRunnable, 500L);
		// Marks setup as started; ottieniValori clears DEBUG once gathering is done, so if the
		// process dies before that, the next onCreate takes the adaptation path. The callers in
		// onCreate overwrite this value right away with their own step text.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("DEBUG", "!!! ADAPTATION STEP 1");
		editor.commit();
	}

	// --------------------------------------------------------------------------------------------
	final void ottieniValori() {
		// A new player for the click sound is created on every call.
		clickSound = MediaPlayer.create(getBaseContext(), R.raw.click);
		// errorSound must already exist here; onCreate creates it before either path reaches
		// setupViews.
		if (adaptapercorso) {
			errorSound.start();

			Toast toast = Toast.makeText(
					getApplicationContext(),
					"Adaptation step, please restart app\n\n"
							+ "if you want you can contact Alex at:\n"
							+ "alex.maker@mailhost.example\n"
							+ "Adaptation code:" + debugState, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			ImageView toastImage = new ImageView(getApplicationContext());
			toastImage.setImageResource(R.drawable.gn);
			toastLayout.addView(toastImage, 0);
			toast.show();
			// The adaptation code is kept under ERRORE, which onCreate loads into errore for the
			// report's "Adaptation:" line, and DEBUG is cleared so the next start runs normally.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ERRORE", debugState);
			editor.commit();
			editor.putString("DEBUG", "");
			editor.commit();
		}
		// If the reader throws, infoStates keeps its previous text, which is "" on the first call.
		try {
			infoStates = CpuFreqReader.getTimeInState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// otteniamo il numero di stati
		stateParts = infoStates.split(",");
		// Splitting "" gives one empty entry, so the length check leaves numerostati at 0 and both
		// loops are skipped.
		if (stateParts[0].length() > 0) {
			numerostati = (int) Float.parseFloat(stateParts[0]);
		}
		// The cap keeps the loops within stateFreqs, which has 41 slots; the split must still hold
		// 2 * numerostati + 1 entries.
		if (numerostati >= 40) {
			numerostati = 40;
		}
		reportFreqs = "";
		// odd entries hold the frequency, even entries the time spent in it
		for (int f = 0; f < numerostati; f++) {
			reportFreqs = reportFreqs + stateParts[2 * (f + 1) - 1] + " ";
			stateFreqs[f] = stateParts[2 * (f + 1) - 1];
			if (stateFreqs[f].length() > 0) {
				// Keeps the largest frequency, parsed as a float and truncated; readCpuFreqs uses
				// it later to cap the reported frequencies.
				if (maxStateFreq <= (int) Float.parseFloat(stateFreqs[f])) {
					maxStateFreq = (int) Float.parseFloat(stateFreqs[f]);
				}
			}
			if (stateParts[2 * (f + 1)].length() > 0) {
				tempoTotale = tempoTotale + Float.parseFloat(stateParts[2 * (f + 1)]);
			}
		}
		// estraiamo il contributo percentuale di ogni stato
		freqState = "";
		freqList = "";
		for (int g = 0; g < numerostati; g++) {
			// An empty time entry leaves singolostato at the previous state's value.
			if (stateParts[2 * (g + 1)].length() > 0) {
				singolostato = Float.parseFloat(stateParts[2 * (g + 1)]);
			}
			// Bar length is 50 times the state's share of time. With the example above, 100 of 400
			// gives 12 dashes and "25%", while 300 of 400 gives 37, which is at least 25 and so is
			// replaced by the fixed bar, followed by "75%".
			barretta = (int) (50.0F * singolostato / tempoTotale);
			bar = "|";
			for (int g1 = 0; g1 < barretta; g1++) {
				bar = bar + "-";
			}
			if (barretta >= 25) {
				bar = "|--------------   -   ------";
			}
			bar = bar + "|  " +
					(int) (singolostato / tempoTotale * 100.0F) + "%";

			// With 12 or more states the lists use single line spacing instead of double so they
			// stay compact.
			if (numerostati >= 12) {
				largestate = true;
			}

			if (largestate) {
				freqList = freqList + stateFreqs[g] + " Mhz\n";
				freqState = freqState + "  " + bar + "\n";
			} else {
				freqList = freqList + stateFreqs[g] + " Mhz\n\n";
				freqState = freqState + "  " + bar + "\n\n";
			}

		}
		// otteniamo il numero di cpu
		numberCpu = countCpuCores();
		cpuNumber = Runtime.getRuntime().availableProcessors();

		// When the two counts are equal both branches set the same value, so maxCoreCount always
		// gets the larger one.
		if (numberCpu >= cpuNumber) {
			maxCoreCount = numberCpu;
		}
		if (cpuNumber >= numberCpu) {
			maxCoreCount = cpuNumber;
		}
		// A renderer name containing PixelFlinger forces gpuValue to 0.
		if (GLRenderer.contains("PixelFlinger")) {
			gpuValue = 0;
		}
		// presenza frequenze su ogni core
		readCpuFreqs();
		// lettura build.prop
		readBuildProp();

		// The month and day are compared with the release date, counting every month as 30 days
		// and ignoring the year. Example: 20 June gives 20+180=200 against 13+150=163, so
		// obsoleteDays is 37. The absolute value also counts dates before the release.
		Calendar cal = Calendar.getInstance();

		mese = cal.get(Calendar.MONTH) + 1;
		giorno = cal.get(Calendar.DAY_OF_MONTH);
		obsoleteDays = Math.abs(giorno + mese * 30 - (releaseDay + releaseMonth * 30));
		statusView = findViewById(R.id.notifiche);

		if (obsoleteDays >= 10) {
			statusView.setText("This APP is outdated. " +
					"Please download a newest one.");
		}

		// At 20 days or more this text replaces the one set at 10.
		if (obsoleteDays >= 20) {
			statusView.setText("This APP is VERY outdated. " +
					"Download a newest one!");
		}
		// lettura cpuinfo
		cpuInfoText = readCpuInfo();
		// leggi storagedimension
		storageSize = StorageDimension();
		// Both fingerprint views get the asset font; the views come from the layout set in
		// setupViews.
		setFont("fonts/DroidFingerPrint.ttf", R.id.hardwarefing);

		setFont("fonts/DroidFingerPrint.ttf", R.id.softwarefing);

		// A new UpdateTimer is created and started on each call.
		scanThread = new UpdateTimer(this);
		scanThread.start();
		// Clearing DEBUG here marks the gathering as finished, so the next start does not take the
		// adaptation path.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("DEBUG", "");
		editor.commit();

		// The hardware fingerprint is built from encoded pieces in a fixed order: smaller screen
		// side, BogoMIPS sum, decimal core count, MediaTek sum, "-", hardware name sum, memory in
		// MB, model sum, device sum. screenMin, bogomips, hardwareName and model come from
		// readCpuInfo, and mediatekPlatform from readBuildProp, so both must run first.
		hardwareFingerprint = Base36Encoder.toBase36(screenMin);
		Log.i("-------------", "PARSIFICAZIONE LARGHEZZA (" +
				screenMin + ") : " + hardwareFingerprint);

		// parsificazione BOGOMIPS
		parsificatore(bogomips);
		hardwareFingerprint = hardwareFingerprint + Base36Encoder.toBase36(somma);
		Log.i("-------------", "PARSIFICAZIONE BOGO: " + hardwareFingerprint);
		// parsificazione core
		hardwareFingerprint = hardwareFingerprint + maxCoreCount;
		Log.i("-------------", "PARSIFICAZIONE CORES: " + hardwareFingerprint);
		// parsificazione chip mediatek
		parsificatore(mediatekPlatform);
		// A zero sum, which parsificatore gives for an empty source, adds nothing, so missing
		// values shorten the fingerprint.
		if (somma != 0) {
			hardwareFingerprint = hardwareFingerprint + Base36Encoder.toBase36(somma);
		}
		Log.i("-------------", "PARSIFICAZIONE MEDIATEK: " +
				hardwareFingerprint);
		// parsificazione hardware
		hardwareFingerprint = hardwareFingerprint + "-";
		parsificatore(hardwareName);
		if (somma != 0) {
			hardwareFingerprint = hardwareFingerprint + Base36Encoder.toBase36(somma);
		}
		Log.i("-------------", "PARSIFICAZIONE strinaghardware: " +
				hardwareFingerprint);
		// parsificazione memoria totale
		hardwareFingerprint = hardwareFingerprint + Base36Encoder.toBase36((int) totalMemory);

		Log.i("-------------", "PARSIFICAZIONE memoria (" +
				totalMemory + " ) : " + hardwareFingerprint);
		parsificatore(model);
		if (somma != 0) {
			hardwareFingerprint = hardwareFingerprint + Base36Encoder.toBase36(somma);
		}
		Log.i("-------------", "PARSIFICAZIONE strinaghardware model: " +
					hardwareFingerprint);
		parsificatore(device);
		if (somma != 0) {
			hardwareFingerprint = hardwareFingerprint + Base36Encoder.toBase36(somma);
		}
		Log.i("-------------", "PARSIFICAZIONE strinaghardware device: " +
					hardwareFingerprint);

		// The software fingerprint uses maxStateFreq, the possibly capped cpuMaxFreq, the decimal
		// count of BogoMIPS lines and the release sum. androidRelease starts with a space, so "
		// 4.4" sums 32 + 104 + 46 + 156 = 338.
		softwareFingerprint = Base36Encoder.toBase36(maxStateFreq);
		softwareFingerprint = softwareFingerprint + Base36Encoder.toBase36(cpuMaxFreq);
		softwareFingerprint = softwareFingerprint + numeroBogo;
		// parsificazione versioni
		parsificatore(androidRelease);
		if (somma != 0) {
			softwareFingerprint = softwareFingerprint + Base36Encoder.toBase36(somma);
		}
		// The finger button image switch marks that both fingerprints are ready.
		actionButton = findViewById(R.id.pulsantefinger);
		actionButton.setImageResource(R.drawable.verdet);
		showFileSize();
	}

	// -----------------------------------------------------------------------------------------
	// shows the size of file "1", marking whether it grew since the last read; also run once a
	// download has ended
	final void showFileSize() {
		// File.length gives 0 for a missing file, so a missing file shows "== 0" after the first
		// read.
		String root_sd = getFilesDir().getAbsolutePath();

		long length = new File(root_sd, "1").length();
		statusView = findViewById(R.id.dimensione);
		// The first non-zero size is shown bare, later growth is prefixed ">> ", and an equal or
		// smaller size is prefixed "== ". fileSize is updated in every branch so the next call
		// compares against this read.
		if (length >= fileSize + 1L) {
			if (fileSize == 0L) {
				fileSize = length;
				statusView.setText("" + fileSize);
			} else {
				fileSize = length;
				statusView.setText(">> " + fileSize);
			}
		} else {
			fileSize = length;
			statusView.setText("== " + fileSize);
		}
	}

	// -----------------------------------------------------------------------------------------
	private int countCpuCores() {
		// Stays 1 if listing fails; listFiles returns null on error, and the resulting exception
		// is swallowed.
		int coreCount = 1;
		try {
			FileFilter cpuFilter = new CpuDirFilter(this);
			File sysDir = new File("/sys/devices/system/cpu/");
			File[] cpuFiles = sysDir.listFiles(cpuFilter);
			coreCount = cpuFiles.length;

		} catch (Exception e) {
		}
		return coreCount;
	}

	// -----------------------------------------------------------------------------------------
	// total memory in MB; also stores the free memory in memoryAvailMb
	private long readTotalMemory() {
		// Returns 0 if the read throws an IOException, since ram is still 0.
		String txt = "";
		long ram = 0;
		try {
			FileReader meminforeader = new FileReader("/proc/meminfo");

			BufferedReader buffer = new BufferedReader(meminforeader, 8192);
			for (int f = 0; f < 2; f++) {
				txt = txt + " " + buffer.readLine();
			}
			// txt starts with a space, so token 0 is empty, token 2 is the MemTotal figure and
			// token 5 is the second line's figure. Example: "MemTotal: 2048000 kB" returns 2000.
			String[] inizio = txt.split("\\s+");
			ram = Integer.parseInt(inizio[2]);
			memoryAvailMb = Integer.parseInt(inizio[5]) / 1024;
			buffer.close();
		} catch (IOException e) {
		}
		return ram / 1024;

	}

	// ----------------------------------------------------------------------------------------
	private void readBuildProp() {
		// Without the file, boardProduct and mediatekPlatform keep their defaults.
		boolean EsisteFile = false;
		File file = new File("/system/build.prop");
		EsisteFile = file.exists();
		try {
			if (EsisteFile == true) {
				BufferedReader stringbuffer = new BufferedReader(
						new FileReader(new File("/system/build.prop")));
				for (;;) {
					String line = stringbuffer.readLine();
					if (line == null) {
						stringbuffer.close();
						return;
					}
					if (line.toString().length() >= 16) {
						// Only the first 16 characters are compared, uppercased, so a line matches
						// when it starts with that key.
						lineKey = line.substring(0, 16);
					}
					if (lineKey.toUpperCase().equals("RO.PRODUCT.BOARD")) {
						if (line.toString().length() >= 18) {
							// Skips the 17 characters of the key and its "=" sign; the last
							// matching line wins.
							boardProduct = line.substring(17, line.length());
						}
					}
					if (lineKey.toUpperCase().equals("RO.MEDIATEK.PLAT")) {
						if (line.toString().length() >= 22) {
							// Skips 21 characters, the full platform key and "=", leaving only the
							// value.
							mediatekPlatform = line.substring(21, line.length());
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------------------------
	private String readCpuInfo() {
		// sb gathers a short summary of cpuinfo while the same pass fills the CPU, BogoMIPS and
		// hardware fields.
		StringBuffer sb = new StringBuffer();
		// leggiamo tutti i dati di Build
		manufacturer = Build.MANUFACTURER;
		product = Build.PRODUCT;
		device = Build.DEVICE;
		model = Build.MODEL;
		buildMachine = Build.HOST;
		creator = Build.USER;

		boolean EsisteFile = false;
		File file = new File("/proc/cpuinfo");
		EsisteFile = file.exists();
		if (EsisteFile == true) {
			try {
				BufferedReader buffer = new BufferedReader(new FileReader(
						new File("/proc/cpuinfo")));
				for (;;) {
					String line = buffer.readLine();
					if (line == null)
						break;
					lineTag = "";
					lineKey = "";
					// Lines shorter than 12 characters are skipped for the summary and tags;
					// lineKey stays "" for them, so they are not counted as BogoMIPS either.
					if (line.length() >= 12) {
						if (sb.length() <= 510 - line.length()) {
							if (line.length() <= 50) {
								// The summary keeps lines of at most 50 characters while its total
								// stays within 510, and the first line has no leading newline.
								if (sb.length() <= 1) {
									sb.append(line);
								} else {
									sb.append("\n" + line);
								}
							}
						}
						if (line.toString().length() >= 6) {
							// A 4-character key and a 6-character tag pick out the line kinds
							// handled below.
							lineKey = line.substring(0, 4);
							lineTag = line.substring(0, 6);
						}
						if (lineTag.equals("CPU ar")) {
							if (line.toString().length() >= 19) {
								// Takes the single character at index 18, the digit in "CPU
								// architecture: 7".
								cpuArchitecture = line.substring(18, 19);
							}
						}

						if (lineTag.equals("CPU re")) {
							if (line.toString().length() >= 16) {
								// Index 15 holds the value in "CPU revision\t: 1"; only that one
								// character is kept.
								cpuRevision = line.substring(15, 16);
							}
						}

						if (lineTag.equals("CPU va")) {
							if (line.toString().length() >= 2) {
								// Keeps the last character of the variant line, for example "3"
								// from "0x3".
								cpuVariant = line.substring(line.length() - 1,
										line.length());
							}
						}
						if (lineTag.toUpperCase().equals("MODEL ")) {
							if (line.toString().length() >= 14) {
								cpuModel = line.substring(13, line.length());
							}
						}
						if (lineTag.toUpperCase().equals("VENDOR")) {
							if (line.toString().length() >= 13) {
								cpuVendor = line.substring(12, line.length());
							}

						}

						if (lineTag.toUpperCase().equals("CPU MH")) {
							if (line.toString().length() >= 12) {
								cpuMhzText = line.substring(11, line.length()) + " Mhz";
							}

						}
						if (lineTag.toUpperCase().equals("SYSTEM")) {
							systemLine = line;
						}
						if (lineTag.toUpperCase().equals("CPU MO")) {
							cpuModelLine = line;

						}
					}
					// Every qualifying BogoMIPS line is counted, but only the first one, and only
					// while bogoScore is still 0, sets bogomips and runs action.
					if (lineKey.toUpperCase().equals("BOGO")) {
						numeroBogo = numeroBogo + 1;
						// only the first BogoMIPS line is used
						if (bogoScore == 0) {
							if (bogo1 == false) {
								if (line.toString().length() >= 12) {
									bogomips = line.substring(11,
											line.length());
								}
								action();

								bogo1 = true;
							}
						}
					}
					if (lineKey.toUpperCase().equals("HARD")) {

						if (line.toString().length() >= 12) {

							// Lines starting with "HARDWARE W" are skipped; for the others the
							// text from index 11 on becomes hardwareName, and the last one wins.
							if (!line.substring(0, 10).toUpperCase()
									.equals("HARDWARE W")) {

								if (line.toString().length() >= 12) {
									hardwareName = line.substring(11, line.length());
								}
								mediatekchip();
							}
						}
					}
				}
				// The screen size comes from onCreate; on the adaptation path it is never read, so
				// screenMin is 0.
				if (screenWidth <= screenHeight) {
					screenMin = screenWidth;
				} else {
					screenMin = screenHeight;
				}
				// The leading space makes the " x.y" checks match only at the start of the release
				// string, while "v2.2" covers a release written with a v. Later matches override
				// earlier ones, and an unmatched release leaves androidCodename as "".
				androidRelease = " " + android.os.Build.VERSION.RELEASE;
				if (androidRelease.contains(" 1.6")) {
					androidCodename = "Donut";
				}
				if (androidRelease.contains(" 2.0")) {
					androidCodename = "Eclair";
				}
				if (androidRelease.contains(" 2.1")) {
					androidCodename = "Eclair";
				}
				if (androidRelease.contains(" 2.2")) {
					androidCodename = "Froyo";
				}
				if (androidRelease.contains("v2.2")) {
					androidCodename = "Froyo";
				}
				if (androidRelease.contains(" 2.3")) {
					androidCodename = "Gingerbread";
				}

				if (androidRelease.contains(" 3.0")) {
					androidCodename = "Honeycomb";
				}
				if (androidRelease.contains(" 3.1")) {
					androidCodename = "Honeycomb";
				}
				if (androidRelease.contains(" 3.2")) {
					androidCodename = "Honeycomb";
				}
				if (androidRelease.contains(" 4.0")) {
					androidCodename = "Ice Cream Sandwich";
				}
				if (androidRelease.contains(" 4.1")) {
					androidCodename = "Jelly Bean";
				}
				if (androidRelease.contains(" 4.2")) {
					androidCodename = "Jelly Bean";
				}
				if (androidRelease.contains(" 4.3")) {
					androidCodename = "Jelly Bean";
				}
				if (androidRelease.contains(" 4.4")) {
					androidCodename = "KitKat";
				}
				if (androidRelease.contains(" 4.5")) {
					androidCodename = "Lime Pie";
				}
				buffer.close();

			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Checks the extracted BogoMIPS text for one exact value; on a match it sets the device names
	 * and sets bogoScore to 76, which stops later BogoMIPS lines from being read.
	 */
	private void action()
	{
		if (bogomips.equals(" 994.97")) {
			actionsDeviceName = "Actions based tablet";
			actionsCpuName = "Actions ACT-ATM7013 1Ghz at";
			bogoScore = 76;
		}

	}

	private void mediatekchip() {
		hardwareName.equals("MT6573");
	}

	// ----------------------------------------------------------------------------------------------------------------
	// reads current/min/max frequency of cores 0-3 and derives the usage percentages
	private void readCpuFreqs() {
		// perSpeed is reset here and set to 95 only if reading core 0's current frequency throws;
		// otherwise it is computed after the max read.
		perSpeed = 0;
		try {
			curfre = CpuFreqReader.getCpu0CurFreq();

			// If the current reading divided by 1000 is above the largest time-in-state frequency,
			// the raw value goes to freqMaxsysAp and curfre is capped. Example: maxStateFreq 1200
			// and curfre 1500000 give curfre 1200000.
			if (maxStateFreq > 0) {
				if (curfre > 0) {
					if (maxStateFreq < (curfre / 1000)) {
						freqMaxsysAp = curfre;
						curfre = maxStateFreq * 1000;
					}
				}
			}

		} catch (Exception e1) {
			perSpeed = 95;
			e1.printStackTrace();
		}
		try {
			minfre = CpuFreqReader.getCpu0MinFreq();
			cpuMinFreq = minfre;
			// "s" is added only if the min read did not throw; cores 1 to 3 add "d", "t", "q" only
			// for a positive minimum.
			flagsSuffix = flagsSuffix + "s";
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			maxscr = CpuFreqReader.getCpu0MaxFreq();
			if (maxStateFreq > 0) {
				if (maxscr > 0) {
					if (maxStateFreq < (maxscr / 1000)) {
						// A declared maximum above the states is noted, added to reportFreqs (for
						// example " (!1500!)"), flagged when it is 1300000 or more, capped like
						// curfre, and reported in a toast.
						declaredSpeedNote = declaredSpeedNote + "declared cpu-speed: " +
								(maxscr / 1000) + "Mhz (not applicable on this device)\n";
						reportFreqs = reportFreqs + " (!" +
								(maxscr / 1000) + "!)";
						if (maxscr >= 1300000) {
							highDeclaredFreq = true;
						}
						maxscr = maxStateFreq * 1000;
						Toast.makeText(
								this,
								" Maximum declared frequency \n is over the maximum state. ",
								Toast.LENGTH_LONG).show();
					}
				}
			}
			cpuMaxFreq = maxscr;
			if (cpuMaxFreq > 0) {
				// 1200000 gives "1.2Ghz" and 800000 gives "800.0Mhz"; exactly 1000000 or 1000001
				// pass both checks and end as Mhz.
				if (cpuMaxFreq >= 1000000) {
					maxFreqText = Float.toString(cpuMaxFreq / 1000000.0f);
					maxFreqText = maxFreqText + "Ghz";
				}
				if (cpuMaxFreq <= 1000001) {
					maxFreqText = Float.toString(cpuMaxFreq / 1000.0f);
					maxFreqText = maxFreqText + "Mhz";
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (perSpeed == 0) {
			// Current over maximum as a percentage, minus 4. Example: 600000 of 1200000 gives 46.
			perSpeed = (int) (((float) curfre / maxscr) * 100) - 4;
		}

		// CORE 1
		try {
			// If this read throws, curfre keeps the previous core's value, which then feeds
			// perSpeed1.
			curfre = CpuFreqReader.getCpu1CurFreq();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			minfre = CpuFreqReader.getCpu1MinFreq();
			if (minfre > 0) {
				cpu1Online = true;

				flagsSuffix = flagsSuffix + "d";
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			maxscr = CpuFreqReader.getCpu1MaxFreq();

			if (maxscr > 0) {
				cpu1Online = true;
				perSpeed1 = (int) (((float) curfre / maxscr) * 100) - 4;
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		// CORE 2
		try {
			curfre = CpuFreqReader.getCpu2CurFreq();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			minfre = CpuFreqReader.getCpu2MinFreq();
			if (minfre > 0) {
				cpu2Online = true;

				flagsSuffix = flagsSuffix + "t";
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			maxscr = CpuFreqReader.getCpu2MaxFreq();
			if (maxscr > 0) {
				perSpeed2 = (int) (((float) curfre / maxscr) * 100) - 4;
				cpu2Online = true;
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// CORE 3
		try {
			curfre = CpuFreqReader.getCpu3CurFreq();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			minfre = CpuFreqReader.getCpu3MinFreq();
			if (minfre > 0) {
				cpu3Online = true;

				flagsSuffix = flagsSuffix + "q";
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		try {

			maxscr = CpuFreqReader.getCpu3MaxFreq();
			if (maxscr > 0) {
				perSpeed3 = (int) (((float) curfre / maxscr) * 100) - 4;
				cpu3Online = true;
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// Closes this call's flags, for example "sdtq-" when all four cores answer. The field is
		// never reset, so every call appends.
		flagsSuffix = flagsSuffix + "-";
	}

	// looks up this device in the local description file "1"
	final void caricaDaMemoLocali() {
		// These defaults are shown when no line matches or the file cannot be read.
		reporterName = "YOUR NAME HERE";
		deviceSpecs = "THIS DEVICE IS NOT INCLUDED\n" +
				"ON THE FOUNDATION DATABASE\n\n" +
				"BE THE FIRST TO SEND INFOS\n" +
				"YOUR NAME WILL BE PLACED ON THIS SCREEN!";

		// leggiamo file locale
		String root_sd = getFilesDir().getAbsolutePath();

		// A missing file throws FileNotFoundException, an IOException, which is caught, so the
		// not-found display below is used.
		File f = new File(root_sd, "1");
		fileSize = f.length();
		statusView = findViewById(R.id.dimensione);
		statusView.setText("(" + fileSize + ")");
		try {
			BufferedReader buffer = new BufferedReader(new FileReader(f));
			trovata = false;
			foundDescription = "";

			for (;;) {

				String line = buffer.readLine();
				// At end of file the views are filled only if a matching line gave a non-empty
				// description.
				if (line == null) {
					buffer.close();
					if (foundDescription.length() > 0) {
						statusView = findViewById(R.id.rilevato);
						statusView.setText(foundDescription);
						statusView = findViewById(R.id.datitecnici);
						statusView.setText(foundSpecs);
						statusView = findViewById(R.id.reporter);
						statusView.setText("reporter:" + foundReporter + " ");
						trovata = true;
						hasReport = true;
						actionButton = findViewById(R.id.pulsantedown);
						actionButton.setImageResource(R.drawable.sini3d);
					}
					break;
				}

				// line format: hardware,software,description,specs,reporter
				int commaIndex = line.indexOf(",");
				// A line without a comma, or with one at position 0, is skipped.
				if (commaIndex > 0) {
					lineHardware = line.substring(0, commaIndex);
					if (lineHardware.equals(hardwareFingerprint)) {
						commaIndex++;
						restOfLine = line.substring(commaIndex, line.length());
						int softwareEnd = restOfLine.indexOf(",");
						if (softwareEnd > 0) {
							lineSoftware = restOfLine.substring(0, softwareEnd);
						}

						softwareEnd++;
						restOfLine = restOfLine.substring(softwareEnd, restOfLine.length());
						int descriptionEnd = restOfLine.indexOf(",");
						if (descriptionEnd > 0) {
							descrizione = restOfLine.substring(0, descriptionEnd);
						}

						// cerchiamo mail dello scopritore
						descriptionEnd++;
						restOfLine = restOfLine.substring(descriptionEnd, restOfLine.length());

						int specsEnd = restOfLine.indexOf(",");
						if (specsEnd > 0) {
							deviceSpecs = restOfLine.substring(0, specsEnd);
							// Specs are stored on one line with '|' in place of line breaks, and
							// the breaks are restored here.
							deviceSpecs = deviceSpecs.replace('|', '\n');
						}

						// The reporter is whatever follows the specs comma; if there is no further
						// comma the index is 0 and the whole remainder is taken.
						reporterName = restOfLine.substring(specsEnd + 1, restOfLine.length());

						// The first line with a matching hardware fingerprint is taken; a later
						// one replaces it only if its software fingerprint also matches. Example:
						// "H1,S9,Phone A,…" then "H1,S2,Phone B,…" with fingerprints H1/S2 ends
						// with Phone B.
						if (foundDescription.length() <= 1) {
							foundDescription = descrizione;
							foundSpecs = deviceSpecs;
							foundReporter = reporterName;
							continue;
						}
						if (lineSoftware.equals(softwareFingerprint)) {
							foundDescription = descrizione;
							foundSpecs = deviceSpecs;
							foundReporter = reporterName;
						}
					}
				}
			}
		} catch (IOException e) {
		}

		// Without a match the model, specs and reporter values are shown and the mail button
		// switches to its send image.
		if (trovata == false) {
			statusView = findViewById(R.id.rilevato);
			statusView.setText(model);
			statusView = findViewById(R.id.datitecnici);
			statusView.setText(deviceSpecs);
			statusView = findViewById(R.id.reporter);
			statusView.setText("reporter:" + reporterName + " ");
			notFound = true;
			actionButton = findViewById(R.id.pulsantemail);
			actionButton.setImageResource(R.drawable.send);
		}
	}

	/**
	 * Total size of the data partition as block count times block size, formatted by formatSize,
	 * which also sets cachedStorageValue.
	 */
	private static String StorageDimension() {
		File f = new File(Environment.getDataDirectory().getPath());
		StatFs stat = new StatFs(f.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return formatSize(totalBlocks * blockSize);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before any setContentView call, which happens later in this method or in
		// setupViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		registerReceiver(this.batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		incrementalVersion = android.os.Build.VERSION.INCREMENTAL;

		// Preferences private to this activity hold GPU, DEBUG and ERRORE across starts.
		prefs = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// An empty GPU value means the renderer has not been read yet, which selects the GL
		// surface path below.
		GLRenderer = prefs.getString("GPU", "");
		debugState = prefs.getString("DEBUG", "");
		errore = prefs.getString("ERRORE", "");
		// a DEBUG value left over means the previous start did not finish
		if (!debugState.equals("")) {
			adaptapercorso = true;
		}
		errorSound = MediaPlayer.create(getBaseContext(), R.raw.error);
		// The adaptation path skips the screen, memory and GL reads, so those fields keep their
		// defaults for this run.
		if (adaptapercorso) {
			setupViews();
			editor.putString("DEBUG", "!!! ADAPTATION STEP 3");
			editor.commit();

		} else {
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The screen layout size bits are compared in turn; any other value is named "Custom".
			if ((getResources().getConfiguration().screenLayout &
					Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_LARGE) {
				screenSizeName = "Large";
			} else if ((getResources().getConfiguration().screenLayout &
					Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				screenSizeName = "Normal";
			} else if ((getResources().getConfiguration().screenLayout &
					Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_SMALL) {
				screenSizeName = "Small";
			} else {
				screenSizeName = "Custom";
			}

			// Only a Large layout at least 479 pixels wide sets largeScreen.
			if (screenSizeName.equals("Large"))
			{
				if (screenWidth >= 479) {

					largeScreen = true;
				}
			}

			totalMemory = readTotalMemory();
			startupSound = MediaPlayer.create(getBaseContext(), R.raw.suono);
			updateSound = MediaPlayer.create(getBaseContext(), R.raw.updateok);
			startupSound.start();

			// The renderer reads the GPU name on the GL surface; startRunnable follows after 1000
			// ms.
			if (GLRenderer.equals("")) {
				// the renderer reads the GPU name, then startRunnable continues
				glView = new GLSurfaceView(this);
				glView.setRenderer(new GpuInfoRenderer(this, this));
				setContentView(glView);
				handler.postDelayed(startRunnable, 1000L);

			} else {
				setupViews();
				// Overwrites the "STEP 1" marker that setupViews just wrote, so a crash after this
				// point is reported as step 4.
				editor.putString("DEBUG", "!!! ADAPTATION STEP 4");
				editor.commit();
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Ends the whole process once the activity is destroyed, so static values such as
		// cachedStorageValue and any started threads do not outlive it.
		System.exit(0);
	}
}
