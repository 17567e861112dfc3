/*
 * Lets the user enter the two weight percentages and saves them only when they add up to exactly
 * 100. onCreate loads any saved weights from the preferences file the other screens read and fills
 * the fields with them. kaydet validates and stores new values, and btnhesap opens the calculator,
 * which reads those stored values. A banner ad is loaded when the screen is created.
 */
package com.dorteto.kolayvizefinalhesaplama;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {
    EditText vizeyüzde,finalyüzde;
    Button button2,btnayar,gizli5,gizli4,gizli6;
    TextView sonuc;


    SharedPreferences sharedPreferences;
    /**
     * Saved weights as read once in onCreate; they are not refreshed after kaydet stores new ones.
     */
    int kayit1,kayit2;

    private AdView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        banner = findViewById(R.id.banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);

        button2=findViewById(R.id.button2);
        btnayar = findViewById(R.id.btnayar);
        gizli5 = findViewById(R.id.gizli5);
        gizli4 = findViewById(R.id.gizli4);
        gizli6= findViewById(R.id.gizli6);
        gizli5.setVisibility(View.INVISIBLE);
        gizli4.setVisibility(View.INVISIBLE);
        gizli6.setVisibility(View.INVISIBLE);
        button2.setEnabled(false);
        btnayar.setEnabled(false);



        vizeyüzde = findViewById(R.id.vizeyüzde);
        finalyüzde = findViewById(R.id.finalyüzde);
        sonuc=findViewById(R.id.sonuc);
        sharedPreferences = getApplicationContext().getSharedPreferences("com.example.kolayvizefinalhesaplama", MODE_PRIVATE);
        kayit1 = sharedPreferences.getInt("kayitvize", 0);
        kayit2 = sharedPreferences.getInt("kayitfinal", 0);



        // A stored 0 is treated as not saved, so that field stays empty. The status line depends
        // only on the first weight.
        if (kayit1 != 0) {
            vizeyüzde.setText(kayit1+"");
            sonuc.setText("Durum : Kaydedildi Aşağıdan \nHesaplama yerine geçebilirsiniz.");
        }
        if(kayit2 !=0){
            finalyüzde.setText(kayit2+"");

        }

    }

    /**
     * Starts a new calculator screen without checking that the weights were saved or sum to 100.
     */
    public void btnhesap(View view){
        Intent intent = new Intent(this,Main3Activity.class);
        startActivity(intent);
    }

    public void kaydet(View view){
       if(!vizeyüzde.getText().toString().matches("")&&!finalyüzde.getText().toString().matches("")){
           int v = Integer.parseInt(vizeyüzde.getText().toString());
           int f = Integer.parseInt(finalyüzde.getText().toString());
           int toplam = v + f;

           // Only an exact total of 100 is stored. Totals such as 110 or 80 leave the stored
           // values as they were and mark a field instead.
           if(toplam == 100) {
               //sharedPreferences kayit işlemi
               sharedPreferences.edit().putInt("kayitvize", v).apply();
               // Each key goes through its own editor. apply updates the in-memory values at once
               // and writes to disk in the background, and the calculator reads them from the same
               // file.
               sharedPreferences.edit().putInt("kayitfinal", f).apply();
               sonuc.setText("Durum : Kaydedildi Aşağıdan \nHesaplama yerine geçebilirsiniz.");

           }

           // The error goes on the larger value; when both values are equal, on both.
           if(toplam > 100) {
               //uyarı mesajı
               if (v >= f) {
                   vizeyüzde.setError("Toplamları 100 den düşük olmak zorunda");
               }
               if (v <= f) {
                   finalyüzde.setError("Toplamları 100 den düşük olmak zorunda");
               }
           }

           // Example: 30 and 50 make 80, and since 30 < 50 only the final field gets the error.
           if(toplam < 100) {
               if (v >= f) {
                   vizeyüzde.setError("Toplamları 100 olmak zorunda");
               }
               if(v <= f){
                   finalyüzde.setError("Toplamları 100 olmak zorunda");
               }
           }

       }
       else{
           // With only one field empty, only that field is marked, and no weights are saved.
           if(vizeyüzde.getText().toString().matches("")) {
               vizeyüzde.setError("HENÜZ BİR DEĞER GİRMEDİN");
           }
           if(finalyüzde.getText().toString().matches("")){
               finalyüzde.setError("HENÜZ BİR DEĞER GİRMEDİN");
           }
       }
    }

}
