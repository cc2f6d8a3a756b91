#!/bin/bash
# aapt.sh MANIFEST APP_RES AAR_DIR TEST_AAR_DIR CLASSES_DIR TEST_CLASSES_DIR R_JAVA_OUT RESOURCE_APK_OUT
# 1) unzips each AAR copied by dependency:copy-dependencies and puts its classes.jar content where
#    ajc/javac/surefire look anyway (Maven puts no AAR on a class path); test-only AARs go to test-classes
# 2) links app res + every AAR's res with Debian's aapt (v1) against framework-res.apk -> R.java + resource APK
set -eu   # no pipefail: grep -q below closes the pipe early
manifest=$1 appres=$2 aars=$3 testaars=$4 classes=$5 testclasses=$6 gen=$7 apk=$8
mkdir -p "$classes" "$testclasses" "$gen" "$(dirname "$apk")"
unpack() { # AAR_FILE CLASSES_DIR
  local d=${1%.aar}
  unzip -qo "$1" -d "$d"
  unzip -qo "$d/classes.jar" -d "$2"
  rm -rf "$2/META-INF"
}
for a in "$testaars"/*.aar; do [ -e "$a" ] && unpack "$a" "$testclasses"; done
args=() pkgs=()
for a in "$aars"/*.aar; do
  unpack "$a" "$classes"
  d=${a%.aar}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for libraries whose classes.jar reads its own R
  if unzip -p "$d/classes.jar" | grep -aqF "${pkg//.//}/R\$"; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
exec aapt package -f -m --auto-add-overlay -M "$manifest" -S "$appres" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$apk"
