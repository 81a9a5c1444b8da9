#!/usr/bin/env bash
# Does at build time what the Android Gradle plugin would: unpacks the AAR dependencies (classes into
# the output folder, res/ for aapt), builds R and the resource package with Debian's aapt, writes
# BuildConfig, the native-lib stand-in, and Robolectric's test_config.properties.
# Called by pom.xml (antrun, phase generate-sources) with the project's root as its argument.
set -euo pipefail
base=$1
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/android" "$t/test-classes/com/android/tools" "$t/native"

pkgs=()
res=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  stamp="$t/aar-res/$name.done2"
  if [ ! -f "$stamp" ]; then
    unzip -p "$aar" classes.jar > "$t/aar-res/$name.jar" 2>/dev/null || true
    if [ -s "$t/aar-res/$name.jar" ]; then
      unzip -o -q "$t/aar-res/$name.jar" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || true
      # Kotlin finds top-level functions through META-INF/*.kotlin_module: keep each under the AAR's name.
      mkdir -p "$t/classes/META-INF"
      for m in $(unzip -Z1 "$t/aar-res/$name.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
        unzip -p "$t/aar-res/$name.jar" "$m" > "$t/classes/META-INF/$name-$(basename "$m")"
      done
    fi
    for lib in $(unzip -Z1 "$aar" 'libs/*.jar' 2>/dev/null || true); do
      unzip -p "$aar" "$lib" > "$t/aar-res/lib.jar" && unzip -o -q "$t/aar-res/lib.jar" -x 'META-INF/*' -d "$t/classes" 2>/dev/null
    done
    rm -rf "$t/aar-res/$name"
    unzip -o -q "$aar" 'res/*' AndroidManifest.xml -d "$t/aar-res/$name" 2>/dev/null || true
    if [ -d "$t/aar-res/$name/res" ]; then
      # This aapt is Android 10's: it can't read resources for API 31 and later.
      find "$t/aar-res/$name/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$t/aar-res/$name/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' \
        -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' {} +
      find "$t/aar-res/$name/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$stamp"
  fi
  if [ -d "$t/aar-res/$name/res" ] && [ -n "$(ls -A "$t/aar-res/$name/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-res/$name/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg") && res+=(-S "$t/aar-res/$name/res")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -I "$fw" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/android" -F "$t/resources.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar (API 31), which this aapt drops:
# give it the index of the same styleable's app-namespace lStar.
grep -rl 'int ColorStateListItem_lStar = ' "$t/generated-sources/android" | xargs sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

cat > "$t/generated-sources/android/com/garridex/BuildConfig.java" <<JAVA
package com.garridex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garridex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
}
JAVA

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.garridex
PROPS

jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$t/native/libnative-lib.so" "$base/stubs/native/native-lib.c"
