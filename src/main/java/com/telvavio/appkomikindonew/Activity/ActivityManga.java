/*
 * Hosts one comic-listing fragment, chosen by the "title" string extra and placed in the
 * fragmentmore container of more_activity.
 */
package com.telvavio.appkomikindonew.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.fragment.FragmentHitamPutih;
import com.telvavio.appkomikindonew.fragment.FragmentKomikBewarna;
import com.telvavio.appkomikindonew.fragment.FragmentManga;
import com.telvavio.appkomikindonew.fragment.FragmentManhua;
import com.telvavio.appkomikindonew.fragment.FragmentManhwa;

public class ActivityManga extends AppCompatActivity{

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.more_activity);

  Bundle extras = getIntent().getExtras();
  String titleTabTerbaru = extras.getString("title");
  // The five titles are checked by separate if statements using exact, case-sensitive matches. A
  // title matching none of them leaves the container empty. The intent must carry extras with a
  // "title" value, because equals is called on it directly.
  if(titleTabTerbaru.equals("Manga")){
   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
   Fragment fragment = new FragmentManga();
   fragmentTransaction.replace(R.id.fragmentmore, fragment);
   fragmentTransaction.commit();
  }
  if(titleTabTerbaru.equals("Manhua")){
   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
   Fragment fragment = new FragmentManhua();
   fragmentTransaction.replace(R.id.fragmentmore, fragment);
   fragmentTransaction.commit();
  }
  if(titleTabTerbaru.equals("Manhwa")){
   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
   Fragment fragment = new FragmentManhwa();
   fragmentTransaction.replace(R.id.fragmentmore, fragment);
   fragmentTransaction.commit();
  }

  if(titleTabTerbaru.equals("Komik Bewarna")){
   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
   Fragment fragment = new FragmentKomikBewarna();
   fragmentTransaction.replace(R.id.fragmentmore, fragment);
   fragmentTransaction.commit();
  }
  if(titleTabTerbaru.equals("Hitam Putih")){
   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
   Fragment fragment = new FragmentHitamPutih();
   fragmentTransaction.replace(R.id.fragmentmore, fragment);
   fragmentTransaction.commit();
  }
 }


 /**
  * recreate() rebuilds the activity with the same intent, so onCreate runs again and replaces the
  * container with a new instance of the same fragment.
  */
 public void refreshMyData() {
  recreate();
 }
}
