#!/usr/bin/env bash
# Regenerates pom.xml from the root library list below (reads POMs from Maven Central).
# Links against Debian's API 29 framework-res.apk -> androidx.core <= 1.6.0 and what fits it.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/closure.py pin=androidx.core:core:1.6.0 pin=androidx.multidex:multidex:2.0.1 \
  exclude=com.google.android.gms:play-services-wallet exclude=com.android.support:appcompat-v7 exclude=com.google.android:flexbox \
  androidx.appcompat:appcompat:1.3.1 com.google.android.material:material:1.4.0 \
  androidx.constraintlayout:constraintlayout:2.2.2 androidx.recyclerview:recyclerview:1.2.1 \
  androidx.cardview:cardview:1.0.0 androidx.core:core-ktx:1.6.0 androidx.fragment:fragment:1.4.1 \
  androidx.fragment:fragment-ktx:1.3.6 androidx.activity:activity-ktx:1.3.1 \
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7 androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 \
  androidx.lifecycle:lifecycle-runtime-ktx:2.8.7 androidx.lifecycle:lifecycle-process:2.8.7 \
  androidx.lifecycle:lifecycle-extensions:2.2.0 androidx.databinding:databinding-runtime:9.0.0 \
  androidx.databinding:databinding-adapters:9.0.0 androidx.databinding:viewbinding:9.0.0 \
  androidx.biometric:biometric:1.1.0 androidx.paging:paging-runtime:2.1.2 \
  androidx.localbroadcastmanager:localbroadcastmanager:1.0.0 androidx.drawerlayout:drawerlayout:1.1.1 \
  androidx.room:room-runtime:2.2.5 androidx.work:work-runtime:2.7.1 \
  com.google.android.gms:play-services-maps:18.0.2 com.google.android.gms:play-services-location:19.0.0 \
  com.google.android.gms:play-services-base:18.0.1 com.google.android.gms:play-services-tasks:18.0.1 \
  com.google.firebase:firebase-messaging:20.1.5 com.google.firebase:firebase-iid:20.1.5 \
  com.google.android.play:core:1.9.0 com.github.bumptech.glide:glide:4.11.0 \
  de.hdodenhof:circleimageview:3.1.0 com.mikhaellopez:circularimageview:3.0.2 \
  com.makeramen:roundedimageview:2.3.0 com.tuyenmonkey:mkloader:1.4.0 com.karumi:dexter:6.2.3 \
  com.intuit.sdp:sdp-android:1.0.6 com.facebook.fresco:fresco:2.5.0 id.zelory:compressor:3.0.1 \
  com.github.pwittchen:reactivenetwork-rx2:3.0.8 io.reactivex.rxjava2:rxjava:2.2.21 \
  io.reactivex.rxjava2:rxandroid:2.1.1 com.squareup.retrofit2:retrofit:2.9.0 \
  com.squareup.retrofit2:converter-gson:2.9.0 com.squareup.okhttp3:okhttp:4.9.3 \
  com.squareup.okhttp3:logging-interceptor:4.9.3 com.google.code.gson:gson:2.8.9 \
  com.google.zxing:core:3.4.1 com.github.doyaaaaaken:kotlin-csv-jvm:1.9.3 \
  com.google.guava:guava:31.1-android com.stripe:payments-core:16.10.2 \
  io.intercom.android:intercom-sdk-base:9.1.0 com.google.android.flexbox:flexbox:3.0.0 \
  > tools/closure.txt 2> /tmp/closure.err
python3 tools/gen_pom.py tools/closure.txt tools/pom.template.xml > pom.xml
grep -E '^(WANTS|MISSING)' /tmp/closure.err || echo "no pin below a POM requirement, no missing POM"
