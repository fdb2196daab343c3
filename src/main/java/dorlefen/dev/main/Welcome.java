/*
 * Launch screen that makes sure the app's database exists before the main screen opens. If the
 * helper reports it present, MainActivity starts at once; otherwise the bundled zip is unpacked
 * into the app's databases folder on a background thread, and MainActivity starts when that
 * finishes, even if unpacking threw.
 */
package dorlefen.dev.main;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import app.free.grammarbooken_hindi.R;

import dorlefen.dev.utils.UnzipUtility;

public class Welcome extends Activity {
    DBHelper db;
    UnzipUtility unzip1;
    String zipFile = "TestGrammar.zip";
    String location = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);


        db = new DBHelper(this);
        unzip1 = new UnzipUtility();
        // Both branches point at the databases folder under the app's data directory; it is set
        // before the copy task reads it.
        if (Build.VERSION.SDK_INT >= 4.2)
            location = this.getApplicationInfo().dataDir + "/databases/";
        else
            location = "/data/data/" + getPackageName() + "/databases/";
        if (db.checkDataBase()) {
            // Welcome finishes before MainActivity starts, so back from the main screen does not
            // return here.
            this.finish();
            Intent intent = new Intent(Welcome.this, MainActivity.class);
            startActivity(intent);

        } else {
//database not exist copy the asset file to dir
            new copyDB1().execute("");
        }
    }


    class copyDB1 extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
        }

        /**
         * Runs off the main thread; an exception from unzip is caught, so onPostExecute still runs
         * and the main screen opens.
         */
        protected String doInBackground(String... params) {

            //copy the database file to dir folder.
            try {
                unzip1.unzip(zipFile, location, Welcome.this);
            }
            catch (Exception e) {
                String ex = e.getMessage();
            }
            return "";
        }

        /**
         * Back on the main thread, this hands off to MainActivity the same way as the case where
         * the database was found.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Welcome.this.finish();
            Intent intent = new Intent(Welcome.this, MainActivity.class);
            Welcome.this.startActivity(intent);
        }
    }

    /**
     * Copies through the helper's createDataBase instead of unzipping; onCreate starts copyDB1,
     * not this task.
     */
    class copyDB extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {

            try {
                db.createDataBase();
            } catch (Exception e) {
                String ex = e.getMessage();
            }
            return "";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Welcome.this.finish();
            Intent intent = new Intent(Welcome.this, MainActivity.class);
            Welcome.this.startActivity(intent);
        }
    }
}
