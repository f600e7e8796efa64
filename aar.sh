#!/bin/sh -e
# Unpacks the AARs and makes R.
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
for a in dependency/*.aar; do
  unzip -qo $a -d $a.d
  unzip -qo $a.d/classes.jar -d classes
  [ ! -d $a.d/res ] || S="$S -S $a.d/res"
  P=$P:$(sed -n 's/.*package="\(.*\)".*/\1/p' $a.d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J . -F videoplayer.apk --extra-packages ${P#:}
javac -d classes $(find . -name R.java)
