/*
 * Computes a weighted semester average from two entered grades and shows its letter grade with a
 * matching picture. The two weights come from preferences written by the weights screen; they are
 * read in onCreate and again in onRestart, and hesapla uses whichever values were read last.
 * hesapla validates the inputs, builds the average in integer arithmetic and maps it onto fixed
 * bands. temizle resets inputs and result after a confirmation dialog, and btnayar opens the
 * weights screen. A banner ad is loaded when the screen is created.
 */
package com.dorteto.kolayvizefinalhesaplama;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Main3Activity extends AppCompatActivity {


    EditText vize,fınal;
    Button button2,button4,gizli4,gizli5,gizli6;
    TextView sonuc,textView5;
    ImageView asama1;
    SharedPreferences sharedPreferences;
    /**
     * Weights as whole percentages, or 0 when none have been saved.
     */
    int vizeyüdegetir,finalyüdegetir;

    private AdView banner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // The completion listener does nothing, so the ad request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        banner = findViewById(R.id.banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);

        button2 = findViewById(R.id.button2);
        button4= findViewById(R.id.button4);
        // These buttons start disabled and the three below start invisible, and nothing in this
        // class changes either state later.
        button2.setEnabled(false);
        button4.setEnabled(false);

        gizli4 = findViewById(R.id.gizli4);
        gizli5 = findViewById(R.id.gizli5);
        gizli6 = findViewById(R.id.gizli6);
        gizli4.setVisibility(View.INVISIBLE);
        gizli5.setVisibility(View.INVISIBLE);
        gizli6.setVisibility(View.INVISIBLE);


        vize = findViewById(R.id.vize);
        fınal= findViewById(R.id.fınal);
        sonuc= findViewById(R.id.sonuc);
        asama1=findViewById(R.id.asama1);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.example.kolayvizefinalhesaplama", MODE_PRIVATE);
        vizeyüdegetir = sharedPreferences.getInt("kayitvize", 0);
        finalyüdegetir=sharedPreferences.getInt("kayitfinal",0);

        textView5= findViewById(R.id.textView5);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read again on the way back, so weights saved on the weights screen count.
        vizeyüdegetir = sharedPreferences.getInt("kayitvize", 0);
        finalyüdegetir=sharedPreferences.getInt("kayitfinal",0);
    }

    /**
     * Opens the weights screen on top of this one without finishing it, so Back from there returns
     * here through onRestart.
     */
    public void btnayar(View view){
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    /**
     * No result is computed unless both fields have text, the weights sum to at most 100 and
     * neither grade exceeds 100. The first check that fails decides the message shown.
     */
    public void hesapla(View view){
        ImageView asama =findViewById(R.id.asama1);

        //öğrencinin girdiği vize ve notlar
        if(!vize.getText().toString().matches("")&&!fınal.getText().toString().matches("")) {
            // Input is parsed as a whole number. The weight check below runs before the grade
            // checks, so a weight sum over 100 is reported even when a grade is also out of range.
            int vt = Integer.parseInt(vize.getText().toString());
            int ft = Integer.parseInt(fınal.getText().toString());
            if ((vizeyüdegetir + finalyüdegetir) > 100) {
                sonuc.setText("Etkilerin toplamları 100'den\nbüyük olamaz");
            } else if (vt > 100) {
                sonuc.setText("Not aralığı (0-100) olmalıdır");
                vize.setError("Vize notu 100'den büyük olamaz");
            } else if (ft > 100) {
                sonuc.setText("Not aralığı (0-100) olmalıdır");
                fınal.setError("Final notu 100'den büyük olamaz");
            } else {
                //şimdi sıra geldi vizenin %ve finalin %de etkisinin hesaplanması
                int vize_etkisi = (vt * vizeyüdegetir);  //vize_etkisi (x100)
                int final_etkisi = (ft * finalyüdegetir);   //final_etkisi (x100)
                // Each product is grade times percent, so dividing their sum by 100 gives the
                // average, truncated toward zero. Example: grades 70 and 90 with weights 40 and 60
                // give 2800 + 5400 = 8200, and 8200 / 100 = 82, which falls in the AB band.
                // Because both grades and the weight sum are at most 100, the average is at most
                // 100. A weight sum under 100 is not rejected, so with the default weights of 0
                // every average is 0.
                int ortalama = (vize_etkisi + final_etkisi) / 100;   //ortalama kayıt

                // The bands cover 0 to 100 without gaps or overlaps, so every average in that
                // range matches exactly one branch.
                if (ortalama >= 84 && ortalama <= 100) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : AA");
                    asama.setImageResource(R.drawable.asama2);
                } else if (ortalama >= 77 && ortalama <= 83) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : AB");
                    asama.setImageResource(R.drawable.asama4);
                } else if (ortalama >= 71 && ortalama <= 76) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : BA");
                    asama.setImageResource(R.drawable.asama4);
                } else if (ortalama >= 66 && ortalama <= 70) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : BB");
                    asama.setImageResource(R.drawable.asama4);
                } else if (ortalama >= 61 && ortalama <= 65) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : BC");
                    asama.setImageResource(R.drawable.asama4);
                } else if (ortalama >= 56 && ortalama <= 60) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : CB");
                    asama.setImageResource(R.drawable.asama4);
                } else if (ortalama >= 50 && ortalama <= 55) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : CC");
                    asama.setImageResource(R.drawable.asama4);
                } else if (ortalama >= 46 && ortalama <= 49) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : CD");
                    asama.setImageResource(R.drawable.asama3);
                } else if (ortalama >= 40 && ortalama <= 45) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : DC");
                    asama.setImageResource(R.drawable.asama5);
                } else if (ortalama >= 33 && ortalama <= 39) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : DD");
                    asama.setImageResource(R.drawable.asama5);
                } else if (ortalama >= 0 && ortalama <= 32) {
                    sonuc.setText("ORTALAMA : " + ortalama + " HARF NOTU : FF");
                    asama.setImageResource(R.drawable.asama5);
                }

            }
        }
        else {
            sonuc.setText("EKSİK YADA HATALI GİRİŞ");
            if(vize.getText().toString().matches("")) {
                vize.setError("Boş bırakamazsınız");
            }if(fınal.getText().toString().matches("")){
                fınal.setError("Boş bırakamazsınız");
            }
        }

    }

    /**
     * Asks first. Only Evet clears the grades, resets the result text and sets the image back to
     * asama1, while Hayır just shows a toast. The saved weights are not touched either way.
     */
    public void temizle(View view){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Temizlensin mi?");
        alert.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                vize.setText("");
                fınal.setText("");
                sonuc.setText("ORTALAMA : 0");
                Toast.makeText(Main3Activity.this,"TEMİZLENDİ",Toast.LENGTH_LONG).show();
                asama1.setImageResource(R.drawable.asama1);
            }
        });
        alert.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(Main3Activity.this,"TEMİZLENEMEDİ",Toast.LENGTH_LONG).show();
            }
        });
        alert.show();
    }
}
