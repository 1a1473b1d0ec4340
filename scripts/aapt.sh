#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes onto target/classes, their
# resources beside them), makes R with Debian's aapt, and writes Robolectric's test config.
# $1: Maven's local repository, for the test class path's copy of android-all (see the end).
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes-aar $T/aar-x $T/generated-sources/r $T/test-config/com/android/tools
res_args=() pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  dir=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/test-classes-aar
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
base=$(pwd)
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.ixmenia.thank
PROPS
# The test class path gets android-all without android.os.Build: outside Robolectric's sandbox
# Build's static init needs a native method, and RxJava 1 probes Build$VERSION through the system
# class loader. Without Build there it takes the plain-Java path; inside the sandbox Build is whole.
jar=$1/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
if [ ! -f $T/android-all-test.jar ]; then
  python3 - "$jar" $T/android-all-test.jar <<'PY'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1]) as zi, zipfile.ZipFile(sys.argv[2], 'w') as zo:
    for info in zi.infolist():
        if not (info.filename == 'android/os/Build.class' or info.filename.startswith('android/os/Build$')):
            zo.writestr(info, zi.read(info.filename))
PY
fi
