#!/bin/bash
# Compiles the start path's pending files together with the build, in a scratch copy, and lists the
# errors by file. The files named in tools/pending-closure.txt (the closure of the banner guides and
# the main screen) move from src/pending/java into src/main/java there; this checkout is untouched.
#   tools/pending-build.sh [scratch dir, default /tmp/pending-build]
# PENDING_EXTRA may name a further list of pending files to bring in with them.
set -u
top=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-/tmp/pending-build}
mkdir -p "$out"
rsync -a --delete --exclude target --exclude .git "$top/" "$out/"
cd "$out"
while read -r f; do
  [ -f "$f" ] || continue
  d=${f#src/pending/java/}; mkdir -p "src/main/java/$(dirname "$d")"; mv "$f" "src/main/java/$d"
done < <(cat tools/pending-closure.txt ${PENDING_EXTRA:-/dev/null})
# javac stops at 100 errors unless told otherwise
sed -i 's|<proc>none</proc>|<proc>none</proc><compilerArgs><arg>-Xmaxerrs</arg><arg>5000</arg></compilerArgs>|' pom.xml
mvn -q -B -o compile > build.log 2>&1
grep -E '^\[ERROR\] (file|/)' build.log | sort -u | sed "s|file://$out/src/main/java/||; s|$out/src/main/java/||" > errors.txt
echo "$(wc -l < errors.txt) errors; by file:"
cut -d: -f1 errors.txt | sed 's/\[ERROR\] //' | sort | uniq -c | sort -rn
