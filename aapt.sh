# Unpacks the AARs into target, and builds the resource apk and the libraries' R classes with aapt.
set -e
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
S="-S ../src/main/res -S $C/res"
P=com.getcapacitor.android
for a in aars/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  # aapt 1 rejects <id name="..."/>
  [ -f $d/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p gen
aapt package -f -M ../src/main/AndroidManifest.xml $S --auto-add-overlay --extra-packages $P --non-constant-id -m \
  -A ../src/main/assets -A $C/assets -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
rm gen/br/com/renbenia/syncautooem/R.java
