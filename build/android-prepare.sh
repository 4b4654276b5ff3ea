#!/bin/bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Args: BASEDIR TARGET FRAMEWORK_RES_APK
# - unpacks the AARs copied by maven-dependency-plugin (target/aar/{main,all})
# - main AAR classes.jar (+libs/*.jar) -> target/classes ; test-only AARs -> target/test-classes
# - sanitizes AAR res/ for aapt v1, builds a tiny "android" stub package for API>29 attrs
# - runs aapt v1: R.java for the app + all library packages -> target/generated-sources/aapt, resource APK (res + src/main/assets) -> target/resources.ap_
# - writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
B=$1; T=$2; FW=$3
APP_PKG=com.zalradex.tsgame
MANIFEST=$B/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "ERROR: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "ERROR: $FW missing (apt-get install -y android-framework-res)" >&2; exit 1; }

U=$T/aar/unpacked; GEN=$T/generated-sources/aapt; mkdir -p "$T/empty-sourcepath"
rm -rf "$U" "$GEN" "$T/android-stub"; mkdir -p "$U" "$GEN" "$T/classes" "$T/test-classes"

# --- unpack AARs + classes ------------------------------------------------------------------------
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$U/$n"; unzip -q -o "$f" -d "$U/$n"
  if [ -f "$T/aar/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$U/$n/classes.jar" "$U/$n"/libs/*.jar; do
    [ -f "$j" ] || continue; unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]   # 11 = nothing matched the -x patterns
  done
done

# --- sanitize library res/ for aapt v1 -----------------------------------------------------------
# drop API>=30-qualified dirs (they reference android:lStar / @android:color/system_* etc. unknown to the API 29 framework)
find "$U" -path '*/res/*' -type d -regex '.*-v3[0-9]$' -prune -exec rm -rf {} +
find "$U" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r perl "$B/build/sanitize_res.pl"

# --- stub 'android' package for framework attrs newer than API 29 used in default-config res --------
# ids are the real ones from android-all (javap -constants 'android.R$attr'), so the runtime (SDK 35) resolves them
S=$T/android-stub; mkdir -p "$S/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$S/AndroidManifest.xml"
cat > "$S/res/values/public.xml" <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
X
aapt package -f -x -M "$S/AndroidManifest.xml" -S "$S/res" -F "$S/android-stub.apk"

# --- aapt package ----------------------------------------------------------------------------------
RES_ARGS=(-S "$B/src/main/res"); PKGS=()
for d in "$U"/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" -o -f "$d/R.txt" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
set -x  # echo the aapt command line into the Maven log
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$B/src/main/assets" \
  -I "$FW" -I "$S/android-stub.apk" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_" 2> >(grep -v -e 'entry index(1607) is beyond' -e 'entry count inconsistent' >&2)
{ set +x; } 2>/dev/null

# --- Robolectric build-system config (read by org.robolectric.internal.DefaultManifestFactory) -----
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "android-prepare: $(ls "$U" | wc -l) AARs, $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$T/resources.ap_") bytes resources.ap_"
