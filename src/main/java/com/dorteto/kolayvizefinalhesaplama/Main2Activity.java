/*
 * Acts as a timed splash screen that picks the first real screen from the saved weights. onCreate
 * reads both weights from the preferences file the other screens share, and onStart runs a
 * two-second timer. When the timer ends, the splash opens the calculator if the weights add up to
 * 100 and the weights screen otherwise, then closes itself.
 */
package com.dorteto.kolayvizefinalhesaplama;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

public class Main2Activity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    int vizeyüdegetir,finalyüdegetir,toplam;
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.example.kolayvizefinalhesaplama", MODE_PRIVATE);

        vizeyüdegetir = sharedPreferences.getInt("kayitvize", 0);
        finalyüdegetir=sharedPreferences.getInt("kayitfinal",0);
        // Sum of the two saved weights. A key never written reads as 0, so on a first launch this
        // is 0 and the weights screen opens.
        toplam = vizeyüdegetir +finalyüdegetir;
    }

    @Override
    protected void onStart() {
        super.onStart();
        timer = new CountDownTimer(2000,1000){
            public void onFinish(){
                if(toplam==100){
                    Intent intent = new Intent(Main2Activity.this,Main3Activity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(Main2Activity.this,MainActivity.class);
                    startActivity(intent);

                }
                // Closing the splash keeps it out of the back stack, so Back from either target
                // does not show it again.
                finish();
            }
            public void onTick(long t){

            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart starts a new timer when the splash comes back.
        timer.cancel();
    }

}
