/*
 * Loads the result records from the bundled JSON on a background thread, shows progress on the
 * splash screen, and then opens the main activity. onPreExecute must run first because it looks up
 * the label and bar that updateProgress and openMain write to. doInBackground turns each array
 * entry into a BuziosResult and appends it to GameLogic's shared static list, publishing a
 * percentage before each entry. onPostExecute then starts MainActivity and finishes the splash
 * screen.
 */
package com.velbevan.jogodebuzios;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbevan.jogodebuzios.game.BuziosResult;
import com.velbevan.jogodebuzios.game.GameLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataLoadTask extends AsyncTask<Void, Integer, Void> {
	
	/**
	 * The splash activity supplies the views, the strings and the context for starting the next
	 * activity, and it is the lock held while parsing.
	 */
	final SplashScreen screen;
	private TextView progressText;
	private ProgressBar progressBar;

	DataLoadTask(SplashScreen screen) {
		this.screen = screen;
	}
	
	//inicializa a barra de progresso
	@Override
	protected void onPreExecute() {
		progressText = (TextView) screen.findViewById(R.id.progress_info);
		progressBar = (ProgressBar) screen.findViewById(R.id.progressBar1);
		
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		
		progressText.setText(screen.getString(R.string.initialize));
	}

	//carregar os dados num background thread
	@Override
	protected Void doInBackground(Void... params) {
		return loadData(params);
	}
	
	protected Void loadData(Void... params) {
		// Holds the splash activity's monitor for the whole parse, which only affects code that
		// synchronizes on the same object.
		synchronized (screen) {
			
			//carrega o json com os dados em texto
			String json = GameLogic.readBuziosJson();
	
			try {
				JSONArray resultArray = new JSONArray(json);
	
				//converte o texto json numa lista de objetos
				for (int i = 0; i < resultArray.length(); i++) {
					// Progress is taken before each entry is parsed and uses integer division, so
					// with 16 entries it reports 0, 6, 12 … 93 and never 100 from here.
					int percent = i * 100 / resultArray.length();
					publishProgress(percent);
					final JSONObject jsonResult;
					BuziosResult result;
					// A malformed entry, such as one missing a key, is logged and skipped, and the
					// loop goes on with the next entry.
					try {
						jsonResult = resultArray.getJSONObject(i);
	
						String id = jsonResult.getString("id");
						String opened = jsonResult.getString("abertas");
						String name = jsonResult.getString("nome");
						String info = jsonResult.getString("info");
						String intro = jsonResult.getString("intro");
						String elements = jsonResult.getString("elementos");
						String affective = jsonResult.getString("afetivo");
						String professional = jsonResult.getString("profissional");
						String health = jsonResult.getString("saude");
						String spiritual = jsonResult.getString("espiritual");
	
						result = new BuziosResult();
						// Ids and open counts are stored as strings in the JSON and parsed here;
						// openedCount is the field GameLogic.findResultByNumber matches against.
						result.id = Integer.valueOf(id);
						result.openedCount = Integer.valueOf(opened);
						result.name = name;
						result.info = info;
						result.intro = intro;
						result.elements = elements;
						result.affective = affective;
						result.professional = professional;
						result.health = health;
						result.spiritual = spiritual;
						GameLogic.addResult(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	//mensagem de progresso
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	/**
	 * values[0] is the single percentage passed to publishProgress; it fills the placeholder in
	 * R.string.progress and sets the bar, whose max is 100.
	 */
	protected void updateProgress(Integer... values) {
		progressText.setText(String.format(screen.getString(R.string.progress),
				values[0]));
		progressBar.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		openMain(result);
	}

	protected void openMain(Void result) {
		progressText.setText(screen.getString(R.string.opening_main));

		// inicia a tela principal do jogo
		final Intent mainIntent = new Intent(screen, MainActivity.class);
		screen.startActivity(mainIntent);
		// Finishing the splash screen removes it from the back stack, so Back from the main screen
		// does not return to it.
		screen.finish();
	}
}
