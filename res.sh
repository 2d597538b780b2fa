# Run by mvn: unpacks the AARs' classes; aapt makes R and the resource apk.
set -e; cd target; mkdir -p gen
for a in dependency/*.aar; do
 d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
 [ -d $d/res/values ] || continue
 sed -i 's/<id /<item type="id" /; /android:lStar/d' $d/res/values/*.xml
 S="$S -S $d/res"; P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages ${P#:} \
 -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
javac -d classes $(find gen -name R.java)
