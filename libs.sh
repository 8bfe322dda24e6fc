#!/usr/bin/env bash
# Does what Maven can't here: fetches the AndroidX AARs, merges their classes and R classes into
# one jar installed as local:androidx:1, and links target/app.apk (manifest and resources) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target/libs
rm -rf $T && mkdir -p $T/gen $T/all
A=androidx; C=$A.compose; V=1.7.6:aar
L="$A.activity:activity:1.9.0:aar $A.activity:activity-compose:1.9.0:aar $A.annotation:annotation-jvm:1.8.1:jar
$A.arch.core:core-common:2.2.0:jar $A.arch.core:core-runtime:2.2.0:aar $A.collection:collection-jvm:1.4.4:jar
$C.animation:animation-android:$V $C.animation:animation-core-android:$V $C.foundation:foundation-android:$V
$C.foundation:foundation-layout-android:$V $C.material:material-ripple-android:$V $C.runtime:runtime-android:$V
$C.runtime:runtime-saveable-android:$V $C.ui:ui-android:$V $C.ui:ui-geometry-android:$V $C.ui:ui-graphics-android:$V
$C.ui:ui-text-android:$V $C.ui:ui-unit-android:$V $C.ui:ui-util-android:$V $C.ui:ui-test-android:$V
$C.ui:ui-test-junit4-android:$V $C.material3:material3-android:1.3.1:aar $A.core:core:1.13.1:aar
$A.core:core-ktx:1.13.1:aar $A.customview:customview-poolingcontainer:1.0.0:aar $A.emoji2:emoji2:1.3.0:aar
$A.lifecycle:lifecycle-common-jvm:2.8.3:jar $A.lifecycle:lifecycle-runtime-android:2.8.3:aar
$A.lifecycle:lifecycle-runtime-compose-android:2.8.3:aar $A.lifecycle:lifecycle-viewmodel-android:2.8.3:aar
$A.lifecycle:lifecycle-viewmodel-savedstate:2.8.3:aar $A.savedstate:savedstate:1.2.1:aar
$A.test:core:1.7.0:aar $A.test:monitor:1.8.0:aar $A.test.ext:junit:1.3.0:aar $A.test.espresso:espresso-core:3.7.0:aar
$A.test.espresso:espresso-idling-resource:3.7.0:aar $A.tracing:tracing:1.1.0:aar org.hamcrest:hamcrest-library:1.3:jar"
D=
for c in $L; do
  IFS=: read -r g a v t <<<"$c"
  D+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>"
  D+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
done
echo "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>fetch</artifactId>
<version>1</version><dependencies>$D</dependencies></project>" >$T/pom.xml
mvn -q -B -f $T/pom.xml dependency:copy-dependencies -DoutputDirectory=dl
S=() P=()
for f in $T/dl/*; do
  n=$(basename "$f")
  if [[ $f == *.aar ]]; then
    mkdir $T/${n%.aar}
    (cd $T/${n%.aar} && unzip -qo "../dl/$n" && unzip -qo classes.jar -d ../all)
    r=$T/${n%.aar}/res
    if [[ -d $r ]]; then
      find $r -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
      S+=(-S $r)
    fi
    [[ -s $T/${n%.aar}/R.txt ]] && P+=($(grep -o 'package="[^"]*"' $T/${n%.aar}/AndroidManifest.xml | cut -d'"' -f2))
  else
    unzip -qo "$f" -d $T/all
  fi
done
aapt package -f -m -J $T/gen -F target/app.apk -M src/main/AndroidManifest.xml --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")"
javac -nowarn -d $T/all $(find $T/gen -name R.java)
jar cf $T/androidx.jar -C $T/all .
mvn -q -B install:install-file -Dfile=$T/androidx.jar -DgroupId=local -DartifactId=androidx -Dversion=1 -Dpackaging=jar
